/*
 * Halves each row's width by averaging adjacent pairs; with an odd row length the last sample is
 * dropped.
 */
package com.aspose.nodejs.barcode.internal.sampling;

class HorizontalAverager implements Resampler {

    @Override
    public short[][] resample(final short[][] shorts) {
        short[][] result = new short[shorts.length][];
        for (int i = 0; i < shorts.length; i++) {
            result[i] = new short[shorts[i].length / 2];

            // Alternating rounding bias, restarted on every row
            int bias = 0;
            for (int j = 0, j2 = 0; j2 < result[i].length; j += 2, j2++) {
                // A pair summing to 7 gives 7 >> 1 = 3 with bias 0 and 8 >> 1 = 4 with bias 1.
                result[i][j2] = (short)(shorts[i][j] + shorts[i][j + 1] + bias >> 1);

                bias ^= 1;
            }
        }
        return result;
    }
}
