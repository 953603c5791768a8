package com.aspose.nodejs.barcode.internal.resample;

/// Represents a scaler that halves each row by averaging adjacent sample pairs.
class PairAverageScaler implements HalfScaler {
    /// Performs a two-value averaging over rows of the given samples
    ///
    /// <param name="samples">The samples.</param>
    /// <param name="width">The samples per row.</param>
    @Override
    public final void scale(short[] samples, int width) {
        // Ignores a trailing partial row; width must be nonzero.
        int rows = samples.length / width;
        int halfRowLength = width >> 1;

        for (int row = 0, offset = 0; row < rows; row++, offset += width) {
            int transfer = 0;
            int source = 0;

            for (int target = 0; target < halfRowLength; target++, source += 2) {
                // Writes in place into the first half of each row. The target never passes the
                // source, so unread pairs are not overwritten. Rounding alternates, so (3,4),(3,4)
                // give 3 and then 4.
                samples[offset + target] = (short)((((samples[offset + source] + samples[offset + source + 1]) + transfer) >> 1));
                transfer ^= 1;
            }
        }
    }
}
