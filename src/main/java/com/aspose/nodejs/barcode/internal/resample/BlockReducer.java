/*
 * Halves a row-major block of short samples in place by averaging each 2x2 group. The results land
 * at the start of each of the first rows/2 rows, and those rows keep the full width as their
 * stride. An odd last column or row is dropped.
 */
package com.aspose.nodejs.barcode.internal.resample;

class BlockReducer implements HalfScaler {
    BlockReducer() {
    }

    @Override
    public final void scale(short[] samples, int width) {
        int rows = samples.length / width;
        int halfWidth = width >> 1;
        int halfRows = rows >> 1;
        int rowStart = 0;
        // sum horizontal pairs in place
        for (int row = 0; row < rows; row++) {
            int x = 0;
            int source = 0;
            while (x < halfWidth) {
                samples[rowStart + x] = (short) (samples[rowStart + source] + samples[rowStart + source + 1]);
                x++;
                source += 2;
            }
            rowStart += width;
        }
        int target = 0;
        rowStart = 0;
        // sum vertical pairs and average
        for (int row = 0; row < halfRows; row++) {
            for (int x = 0; x < halfWidth; x++) {
                // Example with width 4: the samples 1,3 over 2,4 first become the pair sums 4 and
                // 6, and then (4+6)>>2 gives 2, the truncated mean of 2.5.
                samples[target + x] = (short) ((samples[rowStart + x] + samples[(rowStart + width) + x]) >> 2);
            }
            target += width;
            rowStart += width << 1;
        }
    }
}
