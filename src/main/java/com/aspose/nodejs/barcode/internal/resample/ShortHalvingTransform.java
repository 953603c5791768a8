package com.aspose.nodejs.barcode.internal.resample;

/// Represents a transform that halves each row of short integer values by
/// averaging adjacent pairs, alternating the rounding between positions.
class ShortHalvingTransform implements ShortTransform {
    /// Applies the specified samples.
    ///
    /// <param name="samples">The samples.</param>
    /// <returns>A two-dimensional array of short integer values.</returns>
    @Override
    public final short[][] apply(short[][] samples) {
        short[][] as = new short[samples.length][];

        for (int i = 0; i < samples.length; i++) {
            // Drops an odd trailing sample; for example, 5 samples give 2.
            as[i] = new short[samples[i].length >> 1];
            int m = 0;
            int n = 0;

            for (int k = 0; k < as[i].length; k++, n += 2) {
                // Rounding alternates between down and up. For example, pairs (1,2),(1,2) give 1
                // and then 2.
                as[i][k] = (short) ((((samples[i][n] + samples[i][n + 1]) + m) >> 1));
                m ^= 1;
            }
        }

        return as;
    }
}
