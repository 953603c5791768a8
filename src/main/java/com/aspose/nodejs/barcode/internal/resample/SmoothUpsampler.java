/*
 * Builds a full-size plane from the top-left quarter of the input. Each of the first
 * sourceHeight/2 rows uses only its first sourceWidth/2 samples and yields two output rows.
 * Samples mix the current row 3:1 with a vertical neighbour, then interior columns mix 3:1, giving
 * weights that total 16 before the shift by 4.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

/// Represents a byte scaler that doubles both dimensions by linear
/// interpolation between neighboring samples and neighboring rows.
class SmoothUpsampler implements ByteScaler {
    private final JpegComponent component;
    private final int horizontalSampling;
    private final int verticalSampling;

    public SmoothUpsampler(JpegComponent jpegComponent, int horizontalSampling, int verticalSampling) {
        this.component = jpegComponent;
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;
    }

    @Override
    public final byte[] scale(byte[] data, int sourceWidth, int sourceHeight) {
        TraceLog.assertTrue((sourceWidth * sourceHeight) == data.length);

        int j = sourceWidth >> 1;

        // With an odd sourceHeight the final output row is never written and stays zero.
        int k = sourceHeight >> 1;

        byte[] as = new byte[sourceWidth * sourceHeight];

        int p = 0;
        int l = 0;

        for (int i = 0; i < k; i++) {
            for (int j1 = 0; j1 < 2; j1++) {
                int i1 = i * sourceWidth;

                int m;

                // The first output row of each pair blends with the row above and the second with
                // the row below; at the top and bottom of the quarter the current row is reused.
                if (j1 == 0) {
                    if (i == 0) {
                        m = 0;
                    } else {
                        m = (i - 1) * sourceWidth;
                    }
                } else {
                    if (i == (k - 1)) {
                        m = i * sourceWidth;
                    } else {
                        m = (i + 1) * sourceWidth;
                    }
                }

                // l counts output rows across all iterations, so output rows 2*i and 2*i+1 come
                // from source row i.
                int q = l * sourceWidth;

                l++;

                int n = 3 * (data[i1++] & 255) + (data[m++] & 255);

                int n1 = 3 * (data[i1++] & 255) + (data[m++] & 255);

                // E.g. a current sample of 100 over a neighbour of 60 gives n = 360, and
                // (1440+8)>>4 = 90; the +8 and +7 biases alternate the rounding.
                as[q++] = (byte) ((((4 * n + 8) >> 4)));
                as[q ++] = (byte) ((((3 * n + n1 + 7) >> 4)));

                int n2 = n;
                int n3 = n1;

                for (int k1 = 0; k1 < j - 2; k1++) {
                    int n4 = 3 * (data[i1++] & 255) + (data[m++] & 255);

                    as[q++] = (byte) ((((3 * n3 + n2 + 8) >> 4)));
                    as[q ++] = (byte) ((((3 * n3 + n4 + 7) >> 4)));

                    n2 = n3;
                    n3 = n4;
                }

                as[q++] = (byte) ((((3 * n3 + n2 + 8) >> 4)));
                as[q] = (byte) ((((4 * n3 + 7) >> 4)));
            }
        }

        return as;
    }
}
