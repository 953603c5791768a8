/*
 * Widens a component's samples horizontally by the component's horizontal sampling factor, row by
 * row, into a new array with the same row stride as the input. When workingHeight divided by the
 * vertical factor exceeds 1, it then copies each widened row into the rows below it. A source-row
 * counter and an output-row counter advance separately, so one source row can fill several output
 * rows.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.jpeg4.ArrayCopier;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

/// Represents a byte scaler that replicates each sample horizontally by the
/// component's sampling factor and copies rows to fill the vertical extent.
class BlockReplicator implements ByteScaler {
    private final JpegComponent component;
    private final int sampleFactor;
    private final int workingWidth;
    private final int workingHeight;

    public BlockReplicator(JpegComponent jpegComponent, int sampleFactor, int workingWidth, int workingHeight) {
        this.component = jpegComponent;
        this.sampleFactor = sampleFactor;
        this.workingWidth = workingWidth;
        this.workingHeight = workingHeight;
    }

    @Override
    public final byte[] scale(byte[] data, int sourceWidth, int sourceHeight) {
        // Sampling factors are read as unsigned bytes; a factor of 0 makes this division throw
        // ArithmeticException.
        int j = this.workingWidth / (this.component.getHorizontalSampling() & 255);

        int k = this.workingHeight / (this.component.getVerticalSampling() & 255);

        int length = this.component.componentId * j * 8;

        int linesToWrite = this.component.componentId * j * 8;

        // Only whole rows are processed; trailing bytes that fall short of one row are dropped.
        int i = data.length / linesToWrite;

        byte[] as = new byte[linesToWrite * i];

        int o = 0;

        for (int col = 0; col < i; col++) {
            int j1 = 0;

            for (int i1 = 0; i1 < this.component.componentId * 8; i1++) {
                // Each of the first componentId*8 source samples is written once per unit of the
                // horizontal factor; e.g. a factor of 2 turns a, b into a, a, b, b.
                byte bb = data[o * length + i1];

                int l1 = this.component.getHorizontalSampling() & 255;

                while (l1-- > 0) {
                    as[col * length + j1++] = bb;
                }
            }

            // When k exceeds 1, row col is copied into the next k - 1 rows, and col
            // moves past them.
            if (k > 1) {
                for (int i2 = 1; i2 < k; i2++) {
                    ArrayCopier.copyBytes(as, col * length, as, (col + 1) * length, this.component.componentId * 8 * (this.component.getHorizontalSampling() & 255));

                    col++;
                }
            }

            o++;
        }

        return as;
    }
}
