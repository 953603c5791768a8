package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

/// Represents a byte scaler that writes two interpolated output rows for each
/// source row, blending it with the previous source row.
class BlockUpsampler implements ByteScaler {
    private final JpegComponent component;
    private final int sampleFactor;

    public BlockUpsampler(JpegComponent jpegComponent, int sampleFactor) {
        this.component = jpegComponent;
        this.sampleFactor = sampleFactor;
    }

    @Override
    public final byte[] scale(byte[] data, int sourceWidth, int sourceHeight) {
        // The row stride is componentId * 16 samples; for example, componentId 1 gives 16.
        int l = this.component.componentId * 8 * 2;

        // Counts whole rows; a trailing partial row is dropped.
        int i = data.length / l;

        byte[] as = new byte[l * i];

        int k = 0;

        int n = 0;

        // The one-element holder lets interpolateRows write through out[0].
        byte[][] rasterOut = {as};

        // The first output pair blends source row 0 with itself, since there is no previous row.
        this.interpolateRows(data, k, k, l, rasterOut, n);

        byte[] result = rasterOut[0];

        k++;
        n += 2;

        // Source row k fills output rows n and n+1, blended with row k-1.
        for (; n < i; k++, n += 2) {
            rasterOut[0] = result;
            this.interpolateRows(data, k, k - 1, l, rasterOut, n);

            result = rasterOut[0];
        }

        return result;
    }

    /// Writes two output rows starting at row n, interpolating source row k
    /// with source row j; l is the row stride.
    private void interpolateRows(byte[] data, int k, int j, int l, byte[][] out, int n) {
        for (int i = 0; i < 2; i++) {
            int j1 = 0;

            int k1 = 0;

            // l1 holds the first column and i2 the second, so the first two outputs blend the
            // first column with its right neighbour.
            int l1 = 3 * (data[k * l + k1] & 255) + (data[j * l + k1] & 255);

            int i2 = 3 * (data[k * l + k1 + 1] & 255) + (data[j * l + k1 + 1] & 255);

            int n2;

            k1 += 2;
            out[0][l * n + j1] = (byte) ((((4 * l1 + 8) >> 4)));
            j1 ++;
            out[0][l * n + j1] = (byte) ((((3 * l1 + i2 + 7) >> 4)));
            j1 ++;

            int j2 = l1;
            int k2 = i2;

            // Reads componentId * 8 source samples in all and writes twice as many, one full
            // stride l.
            for (int m = 1; m < this.component.componentId * 8 - 1; m++) {
                n2 = 3 * (data[k * l + k1] & 255) + (data[j * l + k1] & 255);

                k1++;

                out[0][l * n + j1] = (byte) ((((3 * k2 + j2 + 8) >> 4)));
                j1 ++;
                out[0][l * n + j1] = (byte) ((((3 * k2 + n2 + 7) >> 4)));
                j1 ++;

                j2 = k2;
                k2 = n2;
            }

            out[0][l * n + j1] = (byte) ((((3 * k2 + j2 + 8) >> 4)));
            j1 ++;
            out[0][l * n + j1] = (byte) ((((4 * k2 + 7) >> 4)));
            // Moves to the second output row. Nothing the loop reads depends on i, so both rows
            // come out identical.
            n++;
        }
    }
}
