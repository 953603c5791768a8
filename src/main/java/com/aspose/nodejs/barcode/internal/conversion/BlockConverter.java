package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.jpeg.QuantizationTable;

/**
 * Turns the quantized DCT coefficients of one 8x8 JPEG block, in natural order, into its 64
 * samples: dequantization, inverse DCT, level shift by 128 and the frame's range-limit table.
 */
public class BlockConverter {
    private static final double[][] COSINES = new double[8][8];

    static {
        for (int x = 0; x < 8; x++) {
            for (int u = 0; u < 8; u++) {
                COSINES[x][u] = (u == 0 ? Math.sqrt(0.5) : 1.0) * Math.cos((2 * x + 1) * u * Math.PI / 16) / 2;
            }
        }
    }

    private final ActiveSet<Integer, QuantizationTable> tables;
    private final JpegSegment rangeLimit;

    BlockConverter(ActiveSet<Integer, QuantizationTable> tables, JpegSegment rangeLimit) {
        this.tables = tables;
        this.rangeLimit = rangeLimit;
    }

    public byte[] convert(short[] coefficients, int quantTableId) {
        int[] quantization = tables.get(quantTableId).coefficients;
        double[] rows = new double[64];
        for (int v = 0; v < 8; v++) {
            for (int x = 0; x < 8; x++) {
                double sum = 0;
                for (int u = 0; u < 8; u++) {
                    sum += COSINES[x][u] * coefficients[v * 8 + u] * quantization[v * 8 + u];
                }
                rows[v * 8 + x] = sum;
            }
        }
        byte[] samples = new byte[64];
        byte[] limit = rangeLimit.getData();
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                double sum = 0;
                for (int v = 0; v < 8; v++) {
                    sum += COSINES[y][v] * rows[v * 8 + x];
                }
                // the table holds zeros before its tag, then the identity and saturated values:
                // value + 128 limited to 0..255
                int value = Math.max(-384, Math.min((int) Math.round(sum), 511));
                samples[y * 8 + x] = limit[rangeLimit.getTag() + 128 + value];
            }
        }
        return samples;
    }
}
