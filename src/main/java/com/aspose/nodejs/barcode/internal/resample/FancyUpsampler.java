/*
 * Rebuilds each row at full width from the samples in its first half, blending each sample 3:1
 * with a neighbour. Results go into a new array at the same row offset they were read from. Each
 * row gets two passes, one on itself and one on the next row, and the last row is reused for its
 * own second pass.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

/// Represents a byte scaler that doubles the width of each row by linear
/// interpolation between neighboring samples.
class FancyUpsampler implements ByteScaler {
    private final int horizontalSampling;
    private final JpegComponent component;
    private final int verticalSampling;

    public FancyUpsampler(JpegComponent jpegComponent, int horizontalSampling, int verticalSampling) {
        this.component = jpegComponent;
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;
    }

    @Override
    public final byte[] scale(byte[] data, int sourceWidth, int sourceHeight) {
        TraceLog.assertTrue((sourceWidth * sourceHeight) == data.length);

        // Half width: l input samples yield 2*l outputs per row.
        int l = sourceWidth >> 1;

        byte[] as = new byte[sourceWidth * sourceHeight];

        int o = 0;

        int j2 = 0;

        for (int i = 0; i < sourceHeight; i++) {
            for (int j = 0; j < 2; j++) {
                int k;

                if (j == 0) {
                    k = i * sourceWidth;
                } else {
                    k = (i == (sourceHeight - 1)) ? (i * sourceWidth) : ((i + 1) * sourceWidth);
                }

                int ix = k;
                int n3 = data[k ++] & 255;
                as[ix ++] = (byte) ((n3));
                // E.g. samples 10 and then 20 give 10, followed by (30+20+2)>>2 = 13.
                as[ix ++] = (byte) ((((3 * n3) + (data[k] & 255) + 2) >> 2));

                for (int k1 = 0; k1 < l - 2; k1++) {
                    // (2 + 253) is 255, the same unsigned byte read used elsewhere.
                    int n2 = 3 * (data[k ++] &
                            (2 + 253));
                    as[ix ++] = (byte) ((((n2 + (data[k - 2] & 255) + 1) >> 2)));
                    as[ix ++] = (byte) ((((n2 + (data[k] & 255) + 2) >>
                            2)));
                }

                int i2 = data[k] & 255;

                // Mirrors the start of the row: the last sample is blended with its left neighbour
                // and then copied unchanged.
                as[ix ++] = (byte) ((((3 * i2) + (data[k - 1] & 255) + 1) >> 2));
                as[ix] = (byte) ((i2));
            }
        }

        return as;
    }
}
