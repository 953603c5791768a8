package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

/// Represents a byte scaler that doubles the width of each row by repeating
/// every sample of its first half.
class NearestUpsampler implements ByteScaler {
    private final JpegComponent component;
    private final int sampleFactor;

    public NearestUpsampler(JpegComponent jpegComponent, int sampleFactor) {
        this.component = jpegComponent;
        this.sampleFactor = sampleFactor;
    }

    @Override
    public final byte[] scale(byte[] data, int sourceWidth, int sourceHeight) {
        // The output has the same size as the input, and only the first half of each data row is
        // read.
        byte[] as = new byte[sourceWidth * sourceHeight];

        for (int i = 0; i < sourceHeight; i++) {
            int j = 0;
            int k = sourceWidth * i;

            // Writes each sample twice across the whole output row, so [a, b, x, y] becomes [a, a,
            // b, b].
            for (int l = 0; l < sourceWidth >> 1; l++) {
                byte sample = data[k + l];

                as[k + j] = sample;

                as[k + j + 1] = sample;

                j += 2;
            }
        }

        return as;
    }
}
