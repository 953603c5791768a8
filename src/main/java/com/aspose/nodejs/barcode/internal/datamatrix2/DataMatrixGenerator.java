package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;

/**
 * The ECC 200 symbol sizes and the step from data codewords to modules: padding, Reed-Solomon
 * error correction per interleaved block, the module placement of the data regions and the finder
 * and clock patterns around each region. The sizes are indexed in one table, the 24 square sizes
 * first (smallest first), then the 6 rectangular ones.
 */
public class DataMatrixGenerator {
    public static final int[] symbolRows = {10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88,
            96, 104, 120, 132, 144, 8, 8, 12, 12, 16, 16};
    public static final int[] symbolCols = {10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88,
            96, 104, 120, 132, 144, 18, 32, 26, 36, 36, 48};
    /** Rows and columns of one data region, without its finder and clock modules. */
    public static final int[] regionRows = {8, 10, 12, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20,
            22, 24, 18, 20, 22, 6, 6, 10, 10, 14, 14};
    public static final int[] regionCols = {8, 10, 12, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20,
            22, 24, 18, 20, 22, 16, 14, 24, 16, 16, 22};
    public static final int[] dataCapacity = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280, 368,
            456, 576, 696, 816, 1050, 1304, 1558, 5, 10, 16, 22, 32, 49};
    public static final int[] eccCapacity = {5, 7, 10, 12, 14, 18, 20, 24, 28, 36, 42, 48, 56, 68, 84, 112, 144, 192,
            224, 272, 336, 408, 496, 620, 7, 11, 14, 18, 24, 28};
    public static final int[] blockCount = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 4, 4, 4, 4, 6, 6, 8, 10, 1,
            1, 1, 1, 1, 1};

    /**
     * Returns the modules of the symbol, [row][column], 1 for dark, for the data codewords in the
     * given size (an index into the tables).
     */
    public static byte[][] generate(ObjectList<Byte> data, int size) {
        int capacity = dataCapacity[size];
        int[] codewords = new int[capacity + eccCapacity[size]];
        for (int i = 0; i < data.size(); i++) {
            codewords[i] = data.get2(i) & 0xFF;
        }
        for (int i = data.size(); i < capacity; i++) {
            codewords[i] = i == data.size() ? LatchCodes.PAD : randomizedPad(i + 1);
        }
        addErrorCorrection(codewords, size);

        int rows = dataRows(size);
        int cols = dataColumns(size);
        int[] placement = new Placement(rows, cols).place();

        byte[][] modules = new byte[symbolRows[size]][symbolCols[size]];
        int blockHeight = regionRows[size] + 2;
        int blockWidth = regionCols[size] + 2;
        for (int y = 0; y < symbolRows[size]; y++) {
            for (int x = 0; x < symbolCols[size]; x++) {
                int localY = y % blockHeight;
                int localX = x % blockWidth;
                boolean dark;
                if (localY == blockHeight - 1 || localX == 0) {
                    dark = true;
                } else if (localY == 0) {
                    dark = localX % 2 == 0;
                } else if (localX == blockWidth - 1) {
                    dark = localY % 2 == 1;
                } else {
                    int row = (y / blockHeight) * regionRows[size] + localY - 1;
                    int col = (x / blockWidth) * regionCols[size] + localX - 1;
                    int value = placement[row * cols + col];
                    dark = value == 1 || (value >= 10 && ((codewords[value / 10 - 1] >> (8 - value % 10)) & 1) != 0);
                }
                modules[y][x] = (byte) (dark ? 1 : 0);
            }
        }
        return modules;
    }

    /** Rows (and below, columns) of data modules: the symbol's without its finder and clock modules. */
    public static int dataRows(int size) {
        return regionRows[size] * (symbolRows[size] / (regionRows[size] + 2));
    }

    public static int dataColumns(int size) {
        return regionCols[size] * (symbolCols[size] / (regionCols[size] + 2));
    }

    // The pads after the first one are randomized by their 1-based position.
    private static int randomizedPad(int position) {
        int value = LatchCodes.PAD + ((149 * position) % 253) + 1;
        return value <= 254 ? value : value - 254;
    }

    // The data is spread over the blocks in turn; each block's error correction is spread the same
    // way after all the data.
    private static void addErrorCorrection(int[] codewords, int size) {
        int blocks = blockCount[size];
        int capacity = dataCapacity[size];
        int eccPerBlock = eccCapacity[size] / blocks;
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.getDataMatrixField());
        for (int block = 0; block < blocks; block++) {
            int length = 0;
            for (int i = block; i < capacity; i += blocks) {
                length++;
            }
            int[] message = new int[length + eccPerBlock];
            for (int i = block, k = 0; i < capacity; i += blocks) {
                message[k++] = codewords[i];
            }
            encoder.encode(message, eccPerBlock);
            // Stream position p belongs to block p % blocks throughout, check codewords included.
            for (int j = 0; j < eccPerBlock; j++) {
                codewords[capacity + j * blocks + (block + blocks - capacity % blocks) % blocks] = message[length + j];
            }
        }
    }

    /**
     * The module placement of ECC 200: each cell gets 10 * codeword number + bit number (bit 1 is
     * the most significant), or 1 / 0 for the fixed corner modules that no codeword covers.
     */
    private static class Placement {
        private final int rows;
        private final int cols;
        private final int[] cells;

        Placement(int rows, int cols) {
            this.rows = rows;
            this.cols = cols;
            this.cells = new int[rows * cols];
            java.util.Arrays.fill(this.cells, -1);
        }

        int[] place() {
            int row = 4;
            int col = 0;
            int chr = 1;
            do {
                if (row == rows && col == 0) {
                    corner(chr++, new int[]{rows - 1, 0, rows - 1, 1, rows - 1, 2, 0, cols - 2, 0, cols - 1, 1, cols - 1, 2, cols - 1, 3, cols - 1});
                }
                if (row == rows - 2 && col == 0 && cols % 4 != 0) {
                    corner(chr++, new int[]{rows - 3, 0, rows - 2, 0, rows - 1, 0, 0, cols - 4, 0, cols - 3, 0, cols - 2, 0, cols - 1, 1, cols - 1});
                }
                if (row == rows - 2 && col == 0 && cols % 8 == 4) {
                    corner(chr++, new int[]{rows - 3, 0, rows - 2, 0, rows - 1, 0, 0, cols - 2, 0, cols - 1, 1, cols - 1, 2, cols - 1, 3, cols - 1});
                }
                if (row == rows + 4 && col == 2 && cols % 8 == 0) {
                    corner(chr++, new int[]{rows - 1, 0, rows - 1, cols - 1, 0, cols - 3, 0, cols - 2, 0, cols - 1, 1, cols - 3, 1, cols - 2, 1, cols - 1});
                }
                do {
                    if (row < rows && col >= 0 && cells[row * cols + col] < 0) {
                        utah(row, col, chr++);
                    }
                    row -= 2;
                    col += 2;
                } while (row >= 0 && col < cols);
                row += 1;
                col += 3;
                do {
                    if (row >= 0 && col < cols && cells[row * cols + col] < 0) {
                        utah(row, col, chr++);
                    }
                    row += 2;
                    col -= 2;
                } while (row < rows && col >= 0);
                row += 3;
                col += 1;
            } while (row < rows || col < cols);
            if (cells[rows * cols - 1] < 0) {
                cells[rows * cols - 1] = 1;
                cells[(rows - 1) * cols - 2] = 1;
                cells[rows * cols - 2] = 0;
                cells[(rows - 1) * cols - 1] = 0;
            }
            return cells;
        }

        private void module(int row, int col, int chr, int bit) {
            if (row < 0) {
                row += rows;
                col += 4 - ((rows + 4) % 8);
            }
            if (col < 0) {
                col += cols;
                row += 4 - ((cols + 4) % 8);
            }
            cells[row * cols + col] = 10 * chr + bit;
        }

        private void utah(int row, int col, int chr) {
            module(row - 2, col - 2, chr, 1);
            module(row - 2, col - 1, chr, 2);
            module(row - 1, col - 2, chr, 3);
            module(row - 1, col - 1, chr, 4);
            module(row - 1, col, chr, 5);
            module(row, col - 2, chr, 6);
            module(row, col - 1, chr, 7);
            module(row, col, chr, 8);
        }

        private void corner(int chr, int[] positions) {
            for (int bit = 1; bit <= 8; bit++) {
                module(positions[2 * bit - 2], positions[2 * bit - 1], chr, bit);
            }
        }
    }
}
