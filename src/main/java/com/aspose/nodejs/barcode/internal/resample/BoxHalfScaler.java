/*
 * Reduces a square 2D block of shorts to a new array half as large in each direction, averaging
 * each 2x2 group with truncation. The size comes from the row count alone, so every row needs at
 * least that many entries, rounded down to even.
 */
package com.aspose.nodejs.barcode.internal.resample;

class BoxHalfScaler implements ShortTransform {
    BoxHalfScaler() {
    }

    @Override
    public final short[][] apply(short[][] blocks) {
        short[][] result = new short[(blocks.length / 2)][];
        int row = 0;
        for (int y = 0; y < blocks.length / 2; y++) {
            result[y] = new short[(blocks.length / 2)];
            int col = 0;
            for (int x = 0; x < blocks.length / 2; x++) {
                result[y][x] = (short) ((blocks[row][col] + blocks[row][col + 1] + blocks[row + 1][col] + blocks[row + 1][col + 1]) >> 2);
                col += 2;
            }
            row += 2;
        }
        return result;
    }
}
