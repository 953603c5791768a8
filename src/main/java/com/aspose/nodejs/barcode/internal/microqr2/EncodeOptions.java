/*
 * Holds the fixed tables a QR encoder uses to lay out a symbol: mode indicators, character count
 * lengths, alphanumeric values, Kanji ranges, format bit positions, function patterns, alignment
 * centres and block structure. CapacityTable.getCapacity turns a symbol type, version and level
 * into a VersionSpec. It reads this class's BLOCKS for QR, and the BLOCKS of MicroQrOptions or
 * RectMicroQrOptions for the other two types. It fills in size and block counts and rejects
 * combinations the tables lack. The class writes to a table only in its static initialiser.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.QRErrorLevel;

/**
 * Tables of the QR symbology (ISO/IEC 18004) and the lookup of the block structure of one QR,
 * MicroQR or RectMicroQR symbol.
 */
class EncodeOptions
{
    /**
     * Size and error correction blocks of one version at one level. Data capacity is in bits.
     */
    static class VersionSpec
    {
        /**
         * Version as passed to getCapacity; for MicroQR, 1 to 4 stand for M1 to M4.
         */
        public int version;
        public QRErrorLevel level;
        /**
         * Module counts; QR and MicroQR symbols are square, while RectMicroQR takes both values
         * from its SIZES table.
         */
        public int width;
        public int height;
        /**
         * Error codewords in each block of both groups; a table row holds one value for all
         * blocks.
         */
        public int eccPerBlock;
        /**
         * Group 1 has group1Blocks blocks of group1Data data codewords each, and group 2 has the
         * same layout. Group 2 is 0 and 0 when the table row has three entries.
         */
        public int group1Blocks;
        public int group1Data;
        public int group2Blocks;
        public int group2Data;
        // MicroQR M1 and M3 end their data with a 4-bit codeword.
        public boolean halfLastCodeword;

        /**
         * Sums the data codewords of both groups, converts them to bits and drops 4 bits for a
         * half last codeword. QR version 1 at L has 1 block of 19, giving 152 bits; MicroQR M1 has
         * 1 block of 3, giving 24 - 4 = 20 bits.
         */
        public int getDataCapacity()
        {
            return (group1Blocks * group1Data + group2Blocks * group2Data) * 8 - (halfLastCodeword ? 4 : 0);
        }
    }

    /**
     * A stateless lookup held as one shared instance; every call builds a new VersionSpec, so
     * callers may change what they get.
     */
    static class CapacityTable
    {
        private static final CapacityTable INSTANCE = new CapacityTable();

        public static CapacityTable getInstance()
        {
            return INSTANCE;
        }

        /**
         * Picks the block row by type, version and level, sets the size, then copies the row. QR
         * version 5 at Q reads {18, 2, 15, 2, 16}: 18 error codewords per block, 2 blocks of 15
         * and 2 of 16 data codewords. That gives (30 + 32) * 8 = 496 data bits in a 37-module
         * square.
         */
        public VersionSpec getCapacity(EncodeType type, int version, QRErrorLevel level)
        {
            int[] row;
            VersionSpec spec = new VersionSpec();
            if (type == BarcodeType.MICRO_QR)
            {
                // Columns follow level.ordinal(); levels a version lacks hold {0}, so M1 at level
                // M reaches the check below and fails.
                row = version < 1 || version > 4 ? null : MicroQrOptions.BLOCKS[version - 1][level.ordinal()];
                // M1 is 11 modules wide, M4 is 17.
                spec.width = spec.height = 9 + 2 * version;
                // The odd versions M1 and M3 end their data with a half codeword.
                spec.halfLastCodeword = version == 1 || version == 3;
            }
            else if (type == BarcodeType.RECT_MICRO_QR)
            {
                // RectMicroQR has two columns: LEVEL_H reads column 1 and every other level reads
                // column 0.
                row = version < 1 || version > 32 ? null : RectMicroQrOptions.BLOCKS[version - 1][level == QRErrorLevel.LEVEL_H ? 1 : 0];
                if (row != null)
                {
                    // SIZES rows hold the height first, then the width.
                    spec.height = RectMicroQrOptions.SIZES[version - 1][0];
                    spec.width = RectMicroQrOptions.SIZES[version - 1][1];
                }
            }
            else
            {
                // QR level columns also follow ordinal(); size grows by 4 per version, from 21 at
                // version 1 to 177 at version 40.
                row = version < 1 || version > 40 ? null : BLOCKS[version - 1][level.ordinal()];
                spec.width = spec.height = 17 + 4 * version;
            }
            // A row with 0 error codewords marks a missing level and is treated like an
            // out-of-range version, throwing BarCodeException.
            if (row == null || row[0] == 0)
            {
                throw new BarCodeException("Unsupported version or error correction level.");
            }
            spec.version = version;
            spec.level = level;
            spec.eccPerBlock = row[0];
            spec.group1Blocks = row[1];
            spec.group1Data = row[2];
            // Rows with three entries have a single group, so group 2 stays empty and adds nothing
            // to the capacity.
            spec.group2Blocks = row.length > 3 ? row[3] : 0;
            spec.group2Data = row.length > 3 ? row[4] : 0;
            return spec;
        }
    }

    // Masks tried on a QR symbol.
    public static final int[] Default = { 0, 1, 2, 3, 4, 5, 6, 7 };

    // Indexed by EncodeMode value: none, numeric, alphanumeric, bytes, Kanji.
    public static final int[] MODE_INDICATORS = { 0, 1, 2, 4, 8 };

    // Row 1 serves versions 1-9, row 2 versions 10-26, row 3 versions 27-40; columns by EncodeMode.
    public static final int[][] CHAR_COUNT_BITS =
    {
        { 0, 0, 0, 0, 0 },
        { 0, 10, 9, 8, 8 },
        { 0, 12, 11, 16, 10 },
        { 0, 14, 13, 16, 12 },
    };

    // Value of each character in alphanumeric mode, -1 where it has none.
    public static final int[] ALPHANUMERIC_VALUES = new int[256];

    /**
     * Fills every code with -1 first, then gives each listed character its position: '0' to '9'
     * are 0 to 9, 'A' is 10, a space is 36 and ':' is 44. The table covers char codes 0 to 255
     * only.
     */
    static
    {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        java.util.Arrays.fill(ALPHANUMERIC_VALUES, -1);
        for (int i = 0; i < chars.length(); i++)
        {
            ALPHANUMERIC_VALUES[chars.charAt(i)] = i;
        }
    }

    // Shift JIS codes that Kanji mode holds.
    public static final int[] KANJI_RANGE_1 = { 0x8140, 0x9FFC };
    public static final int[] KANJI_RANGE_2 = { 0xE040, 0xEBBF };

    // {x, y} of format bits 0..14 beside the top-left finder.
    public static final int[][] FORMAT_COORDINATES =
    {
        { 8, 0 }, { 8, 1 }, { 8, 2 }, { 8, 3 }, { 8, 4 }, { 8, 5 }, { 8, 7 }, { 8, 8 },
        { 7, 8 }, { 5, 8 }, { 4, 8 }, { 3, 8 }, { 2, 8 }, { 1, 8 }, { 0, 8 },
    };

    /**
     * A 7 by 7 grid where 1 marks a dark module: a dark ring, a light ring and a 3 by 3 dark
     * centre.
     */
    public static final int[][] FINDER_PATTERN =
    {
        { 1, 1, 1, 1, 1, 1, 1 },
        { 1, 0, 0, 0, 0, 0, 1 },
        { 1, 0, 1, 1, 1, 0, 1 },
        { 1, 0, 1, 1, 1, 0, 1 },
        { 1, 0, 1, 1, 1, 0, 1 },
        { 1, 0, 0, 0, 0, 0, 1 },
        { 1, 1, 1, 1, 1, 1, 1 },
    };

    /**
     * A 5 by 5 grid: a single dark centre module inside a light ring and a dark ring.
     */
    public static final int[][] ALIGNMENT_PATTERN =
    {
        { 1, 1, 1, 1, 1 },
        { 1, 0, 0, 0, 1 },
        { 1, 0, 1, 0, 1 },
        { 1, 0, 0, 0, 1 },
        { 1, 1, 1, 1, 1 },
    };

    /**
     * The light strip beside a finder: this row of 8 modules and the 7-module column of
     * SEPARATOR_VERTICAL together form an L of 15 modules.
     */
    public static final int[][] SEPARATOR_HORIZONTAL = { { 0, 0, 0, 0, 0, 0, 0, 0 } };

    public static final int[][] SEPARATOR_VERTICAL = { { 0 }, { 0 }, { 0 }, { 0 }, { 0 }, { 0 }, { 0 } };

    // Alignment pattern centres, by version - 1.
    public static final int[][] ALIGNMENT_POSITIONS =
    {
        { }, { 6, 18 }, { 6, 22 }, { 6, 26 }, { 6, 30 }, { 6, 34 },
        { 6, 22, 38 }, { 6, 24, 42 }, { 6, 26, 46 }, { 6, 28, 50 }, { 6, 30, 54 }, { 6, 32, 58 }, { 6, 34, 62 },
        { 6, 26, 46, 66 }, { 6, 26, 48, 70 }, { 6, 26, 50, 74 }, { 6, 30, 54, 78 }, { 6, 30, 56, 82 }, { 6, 30, 58, 86 },
        { 6, 34, 62, 90 },
        { 6, 28, 50, 72, 94 }, { 6, 26, 50, 74, 98 }, { 6, 30, 54, 78, 102 }, { 6, 28, 54, 80, 106 },
        { 6, 32, 58, 84, 110 }, { 6, 30, 58, 86, 114 }, { 6, 34, 62, 90, 118 },
        { 6, 26, 50, 74, 98, 122 }, { 6, 30, 54, 78, 102, 126 }, { 6, 26, 52, 78, 104, 130 },
        { 6, 30, 56, 82, 108, 134 }, { 6, 34, 60, 86, 112, 138 }, { 6, 30, 58, 86, 114, 142 },
        { 6, 34, 62, 90, 118, 146 },
        { 6, 30, 54, 78, 102, 126, 150 }, { 6, 24, 50, 76, 102, 128, 154 }, { 6, 28, 54, 80, 106, 132, 158 },
        { 6, 32, 58, 84, 110, 136, 162 }, { 6, 26, 54, 82, 110, 138, 166 }, { 6, 30, 58, 86, 114, 142, 170 },
    };

    // By version - 1, then level in QRErrorLevel order (L, M, Q, H): error codewords per block,
    // blocks and data codewords of group 1, then of group 2.
    static final int[][][] BLOCKS =
    {
        { { 7, 1, 19 }, { 10, 1, 16 }, { 13, 1, 13 }, { 17, 1, 9 } },
        { { 10, 1, 34 }, { 16, 1, 28 }, { 22, 1, 22 }, { 28, 1, 16 } },
        { { 15, 1, 55 }, { 26, 1, 44 }, { 18, 2, 17 }, { 22, 2, 13 } },
        { { 20, 1, 80 }, { 18, 2, 32 }, { 26, 2, 24 }, { 16, 4, 9 } },
        { { 26, 1, 108 }, { 24, 2, 43 }, { 18, 2, 15, 2, 16 }, { 22, 2, 11, 2, 12 } },
        { { 18, 2, 68 }, { 16, 4, 27 }, { 24, 4, 19 }, { 28, 4, 15 } },
        { { 20, 2, 78 }, { 18, 4, 31 }, { 18, 2, 14, 4, 15 }, { 26, 4, 13, 1, 14 } },
        { { 24, 2, 97 }, { 22, 2, 38, 2, 39 }, { 22, 4, 18, 2, 19 }, { 26, 4, 14, 2, 15 } },
        { { 30, 2, 116 }, { 22, 3, 36, 2, 37 }, { 20, 4, 16, 4, 17 }, { 24, 4, 12, 4, 13 } },
        { { 18, 2, 68, 2, 69 }, { 26, 4, 43, 1, 44 }, { 24, 6, 19, 2, 20 }, { 28, 6, 15, 2, 16 } },
        { { 20, 4, 81 }, { 30, 1, 50, 4, 51 }, { 28, 4, 22, 4, 23 }, { 24, 3, 12, 8, 13 } },
        { { 24, 2, 92, 2, 93 }, { 22, 6, 36, 2, 37 }, { 26, 4, 20, 6, 21 }, { 28, 7, 14, 4, 15 } },
        { { 26, 4, 107 }, { 22, 8, 37, 1, 38 }, { 24, 8, 20, 4, 21 }, { 22, 12, 11, 4, 12 } },
        { { 30, 3, 115, 1, 116 }, { 24, 4, 40, 5, 41 }, { 20, 11, 16, 5, 17 }, { 24, 11, 12, 5, 13 } },
        { { 22, 5, 87, 1, 88 }, { 24, 5, 41, 5, 42 }, { 30, 5, 24, 7, 25 }, { 24, 11, 12, 7, 13 } },
        { { 24, 5, 98, 1, 99 }, { 28, 7, 45, 3, 46 }, { 24, 15, 19, 2, 20 }, { 30, 3, 15, 13, 16 } },
        { { 28, 1, 107, 5, 108 }, { 28, 10, 46, 1, 47 }, { 28, 1, 22, 15, 23 }, { 28, 2, 14, 17, 15 } },
        { { 30, 5, 120, 1, 121 }, { 26, 9, 43, 4, 44 }, { 28, 17, 22, 1, 23 }, { 28, 2, 14, 19, 15 } },
        { { 28, 3, 113, 4, 114 }, { 26, 3, 44, 11, 45 }, { 26, 17, 21, 4, 22 }, { 26, 9, 13, 16, 14 } },
        { { 28, 3, 107, 5, 108 }, { 26, 3, 41, 13, 42 }, { 30, 15, 24, 5, 25 }, { 28, 15, 15, 10, 16 } },
        { { 28, 4, 116, 4, 117 }, { 26, 17, 42 }, { 28, 17, 22, 6, 23 }, { 30, 19, 16, 6, 17 } },
        { { 28, 2, 111, 7, 112 }, { 28, 17, 46 }, { 30, 7, 24, 16, 25 }, { 24, 34, 13 } },
        { { 30, 4, 121, 5, 122 }, { 28, 4, 47, 14, 48 }, { 30, 11, 24, 14, 25 }, { 30, 16, 15, 14, 16 } },
        { { 30, 6, 117, 4, 118 }, { 28, 6, 45, 14, 46 }, { 30, 11, 24, 16, 25 }, { 30, 30, 16, 2, 17 } },
        { { 26, 8, 106, 4, 107 }, { 28, 8, 47, 13, 48 }, { 30, 7, 24, 22, 25 }, { 30, 22, 15, 13, 16 } },
        { { 28, 10, 114, 2, 115 }, { 28, 19, 46, 4, 47 }, { 28, 28, 22, 6, 23 }, { 30, 33, 16, 4, 17 } },
        { { 30, 8, 122, 4, 123 }, { 28, 22, 45, 3, 46 }, { 30, 8, 23, 26, 24 }, { 30, 12, 15, 28, 16 } },
        { { 30, 3, 117, 10, 118 }, { 28, 3, 45, 23, 46 }, { 30, 4, 24, 31, 25 }, { 30, 11, 15, 31, 16 } },
        { { 30, 7, 116, 7, 117 }, { 28, 21, 45, 7, 46 }, { 30, 1, 23, 37, 24 }, { 30, 19, 15, 26, 16 } },
        { { 30, 5, 115, 10, 116 }, { 28, 19, 47, 10, 48 }, { 30, 15, 24, 25, 25 }, { 30, 23, 15, 25, 16 } },
        { { 30, 13, 115, 3, 116 }, { 28, 2, 46, 29, 47 }, { 30, 42, 24, 1, 25 }, { 30, 23, 15, 28, 16 } },
        { { 30, 17, 115 }, { 28, 10, 46, 23, 47 }, { 30, 10, 24, 35, 25 }, { 30, 19, 15, 35, 16 } },
        { { 30, 17, 115, 1, 116 }, { 28, 14, 46, 21, 47 }, { 30, 29, 24, 19, 25 }, { 30, 11, 15, 46, 16 } },
        { { 30, 13, 115, 6, 116 }, { 28, 14, 46, 23, 47 }, { 30, 44, 24, 7, 25 }, { 30, 59, 16, 1, 17 } },
        { { 30, 12, 121, 7, 122 }, { 28, 12, 47, 26, 48 }, { 30, 39, 24, 14, 25 }, { 30, 22, 15, 41, 16 } },
        { { 30, 6, 121, 14, 122 }, { 28, 6, 47, 34, 48 }, { 30, 46, 24, 10, 25 }, { 30, 2, 15, 64, 16 } },
        { { 30, 17, 122, 4, 123 }, { 28, 29, 46, 14, 47 }, { 30, 49, 24, 10, 25 }, { 30, 24, 15, 46, 16 } },
        { { 30, 4, 122, 18, 123 }, { 28, 13, 46, 32, 47 }, { 30, 48, 24, 14, 25 }, { 30, 42, 15, 32, 16 } },
        { { 30, 20, 117, 4, 118 }, { 28, 40, 47, 7, 48 }, { 30, 43, 24, 22, 25 }, { 30, 10, 15, 67, 16 } },
        { { 30, 19, 118, 6, 119 }, { 28, 18, 47, 31, 48 }, { 30, 34, 24, 34, 25 }, { 30, 20, 15, 61, 16 } },
    };
}
