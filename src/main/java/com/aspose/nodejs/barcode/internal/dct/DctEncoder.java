/*
 * Builds two 8x8 tables once per encoder, then for each scan `reset` picks a quantization table
 * for every block slot of the MCU, and `transform` runs each block through a two-pass separable
 * transform. The order of calls matters: `reset` must run before `transform` for each scan.
 * `transform` indexes the tables by a block's place in the MCU, and `tables` stays null until the
 * first `reset`.
 */
package com.aspose.nodejs.barcode.internal.dct;

import com.aspose.nodejs.barcode.internal.jpeg.CoefficientBlock;
import com.aspose.nodejs.barcode.internal.jpeg.EntryHolder;
import com.aspose.nodejs.barcode.internal.jpeg.QuantizationTable;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpeg.ScanState;
import com.aspose.nodejs.barcode.internal.metric.MemoizedMetric;

/**
 * Forward discrete cosine transform and quantization of the 8x8 sample blocks of one MCU. The
 * samples are 0..255 and are level-shifted by 128; the coefficients come out in natural order,
 * divided by the quantization table of the block's component and rounded.
 */
public class DctEncoder {
    private final ScanState frame;
    private final double[][] cosines = new double[8][8];
    private final double[][] basis = new double[8][8];
    /**
     * One table per block slot of the MCU, in MCU order, filled by `reset`.
     */
    private QuantizationTable[] tables;

    public DctEncoder(ScanState frame) {
        this.frame = frame;
        MemoizedMetric cosineCache = new MemoizedMetric();
        DctBasisCache basisCache = new DctBasisCache();
        for (int x = 0; x < 8; x++) {
            for (int u = 0; u < 8; u++) {
                this.cosines[x][u] = cosineCache.get(new CosineTerm(8, x, u));
                this.basis[x][u] = basisCache.getCoefficient(x, u);
            }
        }
    }

    /**
     * Takes the quantization table of each block of the scan about to be encoded.
     */
    public void reset() {
        // `membership[i]` is used as the frame component index of the MCU's i-th block, so blocks
        // of the same component get the same table.
        int[] membership = this.frame.currentScan().getMcuMembership();
        this.tables = new QuantizationTable[membership.length];
        for (int i = 0; i < membership.length; i++) {
            ScanComponent component = this.frame.getFrameHeader().getComponents()[membership[i]];
            this.tables[i] = this.frame.getQuantTables().get(component.getQuantTableId());
        }
    }

    public CoefficientBlock[] transform(EntryHolder entries) {
        CoefficientBlock[] blocks = entries.getEntries();
        CoefficientBlock[] result = new CoefficientBlock[blocks.length];
        for (int i = 0; i < blocks.length; i++) {
            // `blocks[i]` is paired with `tables[i]`, so the entries must follow the same MCU
            // order that `reset` read.
            result[i] = transformBlock(blocks[i].getValues(), this.tables[i]);
        }
        return result;
    }

    private CoefficientBlock transformBlock(short[] samples, QuantizationTable table) {
        // First pass along each row y: every sample is level-shifted by 128 and summed against
        // `cosines[x][u]` into `rows[y * 8 + u]`.
        double[] rows = new double[64];
        for (int y = 0; y < 8; y++) {
            for (int u = 0; u < 8; u++) {
                double sum = 0;
                for (int x = 0; x < 8; x++) {
                    sum += (samples[y * 8 + x] - 128) * this.cosines[x][u];
                }
                rows[y * 8 + u] = sum;
            }
        }
        CoefficientBlock block = new CoefficientBlock();
        // Second pass down each column u uses the same cosine table indexed [y][v], then scales by
        // `basis[v][u]`. For example, a flat block of 128s shifts to all zeros, so every
        // coefficient and every quantized value is 0.
        for (int v = 0; v < 8; v++) {
            for (int u = 0; u < 8; u++) {
                double sum = 0;
                for (int y = 0; y < 8; y++) {
                    sum += rows[y * 8 + u] * this.cosines[y][v];
                }
                double coefficient = this.basis[v][u] * sum;
                // `Math.round` rounds halves toward positive infinity, so 2.5 gives 3 and -2.5
                // gives -2.
                block.setValue(v * 8 + u, (short) Math.round(coefficient / table.coefficients[v * 8 + u]));
            }
        }
        return block;
    }
}
