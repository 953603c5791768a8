/*
 * Halves a grid in both directions by averaging each 2x2 block and truncating; for example 1, 2,
 * 3, 4 sum to 10, and 10 >> 2 = 2.
 */
package com.aspose.nodejs.barcode.internal.sampling;

class BoxResampler implements Resampler {

    @Override
    public short[][] resample(final short[][] shorts) {
        short[][] result = new short[shorts.length / 2][];
        for (int i = 0, i2 = 0; i2 < shorts.length / 2; i += 2, i2++) {
            // Row length is derived from the row count, so the output is always square.
            result[i2] = new short[shorts.length / 2];

            for (int j = 0, j2 = 0; j2 < shorts.length / 2; j += 2, j2++) {
                int A = shorts[i][j];
                int B = shorts[i][j + 1];
                int C = shorts[i + 1][j];
                int D = shorts[i + 1][j + 1];

                result[i2][j2] = (short)(A + B + C + D >> 2);
            }
        }
        return result;
    }
}
