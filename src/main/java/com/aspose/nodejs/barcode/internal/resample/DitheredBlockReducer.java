/*
 * Halves a row-major short buffer in place by averaging each 2x2 group into the first rows/2 rows,
 * which keep the full stride. A bias added before the shift by two alternates along each output
 * row and restarts at 1 on every row.
 */
package com.aspose.nodejs.barcode.internal.resample;

class DitheredBlockReducer implements HalfScaler {
    DitheredBlockReducer() {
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
        // sum vertical pairs and average, with a rounding bias alternating between 1 and 2
        for (int row = 0; row < halfRows; row++) {
            int bias = 1;
            for (int x = 0; x < halfWidth; x++) {
                // Example: a 2x2 sum of 10 gives 11>>2 = 2 in even columns and 12>>2 = 3 in odd
                // columns, so exact halves round down and up in turn.
                samples[target + x] = (short) (((samples[rowStart + x] + samples[(rowStart + width) + x]) + bias) >> 2);
                bias ^= 3;
            }
            target += width;
            rowStart += width << 1;
        }
    }
}
