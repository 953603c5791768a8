/*
 * Holds a table of weighted squared errors indexed by block position and quantization slot, filled
 * through setDistortion and read back as a maximum, a sum, per-position picks or an integer table.
 * discretize turns the table into fixed-point ints by trying falling scale multipliers until every
 * scaled cell converts to a non-negative value.
 */
package com.aspose.nodejs.barcode.internal.jpeg.metrics;

import com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException;

class BlockDistortions {
    /**
     * Rows are block positions (blockSize of them) and columns are quantization slots
     * (maxQuantization of them); the constructor allocates every row, so no row is null.
     */
    private double[][] distortions;
    private final int blockSize;
    private final int maxQuantization;

    public BlockDistortions(int blockSize, int maxQuantization) {
        setDistortions(new double[blockSize][]);
        for (int i = 0; i < blockSize; i++) {
            getDistortions()[i] = new double[maxQuantization];
        }
        this.blockSize = blockSize;
        this.maxQuantization = maxQuantization;
    }

    public final double[][] getDistortions() {
        return distortions;
    }

    private void setDistortions(double[][] value) {
        distortions = value;
    }

    public final double getMaxDistortion() {
        // Starting from 0.0 means a table of zeros reports 0.0; the column count comes from row 0,
        // which holds because all rows share one length.
        double maxDistortion = 0.0;
        for (int i = 0; i < com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(getDistortions(), 1, true).getEnd(0); i++) {
            for (int j = 0; j < getDistortions()[0].length; j++) {
                if (getDistortions()[i][j] > maxDistortion) {
                    maxDistortion = getDistortions()[i][j];
                }

            }
        }
        return maxDistortion;
    }

    public final double getTotalDistortion() {
        double totalDistortion = 0.0;
        for (int i = 0; i < com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(getDistortions(), 1, true).getEnd(0); i++) {
            for (int j = 0; j < getDistortions()[0].length; j++) {
                totalDistortion += getDistortions()[i][j];
            }

        }
        return totalDistortion;
    }

    /**
     * The cell receives squareError / weight in double arithmetic, so a weight of 0 stores an
     * infinite or NaN value instead of throwing; the column comes from
     * StatisticsMath.toQuantIndex(quantValue).
     */
    public final void setDistortion(int blockNumber, int quantValue, double squareError, int weight) {
        if (blockNumber >= blockSize) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        if (quantValue > maxQuantization) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        }

        getDistortions()[blockNumber][com.aspose.nodejs.barcode.internal.jpegmath.StatisticsMath.toQuantIndex(quantValue)] = squareError / weight;
    }

    public final double computeDistortion(double pixelValue, int reconstructed, int weight, int quantization) {
        // Example: pixelValue 20.0, reconstructed 100 and quantization 10 give 100 / 20 = 5 by
        // integer division, then 20 − 50 = −30 and a result of weight × 900.
        double diff = pixelValue - quantization * (reconstructed / (quantization << 1));
        return weight * diff * diff;
    }

    /**
     * Result i reads row i at the slot of quantizations[i]; positions at or past blockSize, or
     * slots at or past maxQuantization, stay 0.0.
     */
    public final double[] getDistortionsFor(int[] quantizations) {
        double[] resultDistortions = new double[quantizations.length];
        for (int i = 0; i < quantizations.length; i++) {
            int quantIndex = com.aspose.nodejs.barcode.internal.jpegmath.StatisticsMath.toQuantIndex(quantizations[i]);
            if (i < blockSize && quantIndex < maxQuantization) {
                resultDistortions[i] = getDistortions()[i][quantIndex];
            }

        }
        return resultDistortions;
    }

    public final int[][] discretize() {
        int[][] results = new int[blockSize][];
        for (int i = 0; i < blockSize; i++) {
            results[i] = new int[maxQuantization];
        }
        // Six attempts run with 5000, 4000, 3000, 2000, 1000 and 0, the last treated as 1; the
        // one-element array carries the table into and out of tryDiscretize.
        for (int multiplier = 5000; multiplier >= 0; multiplier -= 1000) {
            int[][][] res = new int[][][]{results};
            boolean isSucceed = tryDiscretize(res, multiplier);
            results = res[0];
            if (isSucceed) {
                return results;
            }
        }

        throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Distortions discretization error");
    }

    private boolean tryDiscretize(int[][][] fixedPointResults, int fixedPointMultiplier) {
        if (fixedPointMultiplier == 0) {
            fixedPointMultiplier = 1;
        }

        for (int blockNumber = 0; blockNumber < blockSize; blockNumber++) {
            for (int quantNumber = 0; quantNumber < maxQuantization; quantNumber++) {
                // Example: a cell of 0.25 scaled by 5000 is 1250.0 before conversion. A negative
                // converted value ends the attempt, and the next attempt overwrites every cell
                // when it succeeds.
                int currentDistortionRaw = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(getDistortions()[blockNumber][quantNumber] * fixedPointMultiplier, 14);
                if (currentDistortionRaw >= 0) {
                    fixedPointResults[0][blockNumber][quantNumber] = currentDistortionRaw;
                } else {
                    return false;
                }

            }
        }

        return true;
    }
}
