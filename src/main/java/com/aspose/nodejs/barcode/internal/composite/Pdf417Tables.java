package com.aspose.nodejs.barcode.internal.composite;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;
import com.aspose.nodejs.barcode.internal.patterns.RegionSpec;
import com.aspose.nodejs.barcode.internal.symbology.Pdf417Encoder;

/**
 * The sizes of the 2D components of GS1 composite symbols (ISO/IEC 24723): CC-A, CC-B (the
 * MicroPDF417 sizes) and CC-C (PDF417). As in PatternTables, "rows" counts the data columns and
 * "columns" the symbol rows.
 */
public final class Pdf417Tables {
    /**
     * CC-A sizes: data columns, symbol rows, error codewords, data bits, and the first left,
     * centre and right row address patterns (1-based; 0 when there is no centre one).
     */
    private static final int[][] CC_A = {
            {2, 5, 4, 59, 39, 0, 19},
            {2, 6, 4, 78, 1, 0, 33},
            {2, 7, 5, 88, 32, 0, 12},
            {2, 8, 5, 108, 8, 0, 40},
            {2, 9, 6, 118, 14, 0, 46},
            {2, 10, 6, 138, 43, 0, 23},
            {2, 12, 7, 167, 20, 0, 52},
            {3, 4, 4, 78, 11, 43, 23},
            {3, 5, 5, 98, 1, 33, 13},
            {3, 6, 6, 118, 5, 37, 17},
            {3, 7, 7, 138, 15, 47, 27},
            {3, 8, 7, 167, 21, 1, 33},
            {4, 3, 4, 78, 40, 20, 52},
            {4, 4, 5, 108, 43, 23, 3},
            {4, 5, 6, 138, 46, 26, 6},
            {4, 6, 7, 167, 34, 14, 46},
            {4, 7, 8, 197, 29, 9, 41}};

    private static final int ADDRESS_COUNT = 52;

    // 920, the byte latch, and in CC-C the two length codewords.
    private static final int CC_B_OVERHEAD = 2;
    private static final int CC_C_OVERHEAD = 4;

    private Pdf417Tables() {
    }

    /**
     * The CC-A size with the given data columns that holds the bits, or null.
     */
    public static Dimensions lookupCcA(int capacity, int columns) {
        for (Dimensions size : getDimensions()) {
            if (size.getRows() == columns && size.getCapacity() >= capacity) {
                return size;
            }
        }
        return null;
    }

    /** The CC-A sizes, by data columns, then symbol rows. */
    public static ObjectList<Dimensions> getDimensions() {
        ObjectList<Dimensions> sizes = new ObjectList<Dimensions>();
        for (int[] size : CC_A) {
            sizes.add(new Dimensions(size[0], size[1], size[3], size[2], size[4], size[5], size[6]));
        }
        return sizes;
    }

    /** The row address layout of each CC-A size, in the order of getDimensions(). */
    public static ObjectList<RegionSpec> getKeys() {
        ObjectList<RegionSpec> regions = new ObjectList<RegionSpec>();
        for (Dimensions size : getDimensions()) {
            regions.add(size.getRegion());
        }
        return regions;
    }

    /**
     * The smallest MicroPDF417 size with the given data columns that holds the bits as bytes
     * behind 920 and a byte latch, or null.
     */
    public static Dimensions lookupCcB(int capacity, int columns) {
        for (CodewordCapacity entry : PatternTables.getEntries()) {
            if (entry.getRows() != columns) {
                continue;
            }
            int bytes = byteCapacity(entry.getDataCodewords() - CC_B_OVERHEAD);
            if (bytes * 8 >= capacity) {
                return new Dimensions(columns, entry.getColumns(), bytes * 8, entry.getErrorCodewords(), 0, 0, 0);
            }
        }
        return null;
    }

    /**
     * The fewest PDF417 rows (3 to 90) with the given data columns that hold the bits as bytes
     * behind 920, a byte latch and the length codewords, at the recommended error level, or null.
     */
    public static Dimensions lookupCcC(int capacity, int columns) {
        if (columns < 1 || columns > 30) {
            return null;
        }
        for (int rows = 3; rows <= 90; rows++) {
            int bytes = 0;
            while (fitsCcC(bytes + 1, rows * columns)) {
                bytes++;
            }
            if (bytes * 8 >= capacity) {
                return new Dimensions(columns, rows, bytes * 8, 0, 0, 0, 0);
            }
        }
        return null;
    }

    private static boolean fitsCcC(int bytes, int codewords) {
        int data = compactedLength(bytes) + CC_C_OVERHEAD;
        int level = Pdf417Encoder.dataLevelForSize(data - 1);
        return data + (2 << level) <= codewords;
    }

    // Byte compaction packs 6 bytes into 5 codewords and the rest one a codeword.
    private static int compactedLength(int bytes) {
        return bytes / 6 * 5 + bytes % 6;
    }

    private static int byteCapacity(int codewords) {
        int bytes = 0;
        while (compactedLength(bytes + 1) <= codewords) {
            bytes++;
        }
        return bytes;
    }

    /**
     * One component size: rows are the data columns, columns the symbol rows, capacity the data
     * bits it holds.
     */
    public static class Dimensions {
        private final int rows;
        private final int columns;
        private final int capacity;
        private final int errorCodewords;
        private final int leftAddress;
        private final int centreAddress;
        private final int rightAddress;

        public Dimensions(int rows, int columns, int capacity, int errorCodewords, int leftAddress,
                          int centreAddress, int rightAddress) {
            this.rows = rows;
            this.columns = columns;
            this.capacity = capacity;
            this.errorCodewords = errorCodewords;
            this.leftAddress = leftAddress;
            this.centreAddress = centreAddress;
            this.rightAddress = rightAddress;
        }

        public int getRows() {
            return rows;
        }

        public int getColumns() {
            return columns;
        }

        public int getCapacity() {
            return capacity;
        }

        public int getErrorCodewords() {
            return errorCodewords;
        }

        public int getLeftAddress() {
            return leftAddress;
        }

        public int getCentreAddress() {
            return centreAddress;
        }

        public int getRightAddress() {
            return rightAddress;
        }

        /** The left, right and (with 3 or 4 data columns) centre row addresses of every row. */
        public RegionSpec getRegion() {
            if (centreAddress == 0) {
                return new RegionSpec(rows, columns, leftAddress, lastAddress(leftAddress), rightAddress, lastAddress(rightAddress));
            }
            return new RegionSpec(rows, columns, leftAddress, lastAddress(leftAddress), rightAddress, lastAddress(rightAddress),
                    centreAddress, lastAddress(centreAddress));
        }

        // Row addresses run 1..52 and wrap.
        private int lastAddress(int first) {
            return (first - 1 + columns - 1) % ADDRESS_COUNT + 1;
        }
    }
}
