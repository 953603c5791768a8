/*
 * Builds a new array half as large in each direction from a square 2D block. Each entry is the sum
 * of a 2x2 group plus a bias, shifted right by two.
 */
package com.aspose.nodejs.barcode.internal.resample;

class DitheredHalfScaler implements ShortTransform {
    DitheredHalfScaler() {
    }

    @Override
    public final short[][] apply(short[][] blocks) {
        short[][] result = new short[(blocks.length / 2)][];
        int row = 0;
        for (int y = 0; y < blocks.length / 2; y++) {
            result[y] = new short[(blocks.length / 2)];
            // rounding bias alternates between 1 and 2
            int bias = 1;
            int col = 0;
            for (int x = 0; x < blocks.length / 2; x++) {
                result[y][x] = (short) ((blocks[row][col] + blocks[row][col + 1] + blocks[row + 1][col] + blocks[row + 1][col + 1] + bias) >> 2);
                // XOR with 3 swaps 1 and 2, so a group summing to 10 yields 2 in one column and 3
                // in the next.
                bias ^= 3;
                col += 2;
            }
            row += 2;
        }
        return result;
    }
}
