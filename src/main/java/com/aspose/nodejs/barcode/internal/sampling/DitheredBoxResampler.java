/*
 * Halves a grid like a plain 2x2 box average, but adds a rounding bias before the shift.
 */
package com.aspose.nodejs.barcode.internal.sampling;

class DitheredBoxResampler implements Resampler {

    @Override
    public short[][] resample(final short[][] shorts) {
        short[][] result = new short[shorts.length / 2][];
        for (int i = 0, i2 = 0; i2 < shorts.length / 2; i += 2, i2++) {
            result[i2] = new short[shorts.length / 2];

            int bias = 1;
            for (int j = 0, j2 = 0; j2 < shorts.length / 2; j += 2, j2++) {
                int A = shorts[i][j];
                int B = shorts[i][j + 1];
                int C = shorts[i + 1][j];
                int D = shorts[i + 1][j + 1];

                result[i2][j2] = (short)(A + B + C + D + bias >> 2);

                // The bias alternates 1, 2, 1, 2 across columns and restarts each row: a block sum
                // of 10 gives 11 >> 2 = 2, then 12 >> 2 = 3.
                bias ^= 3;
            }
        }
        return result;
    }
}
