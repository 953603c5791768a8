package com.aspose.nodejs.barcode.internal.microqr2;

/**
 * Tables of the MicroQR symbology (ISO/IEC 18004), indexed by version (M1 = 1) and EncodeMode
 * value.
 */
class MicroQrOptions
{
    // Mode indicator of each EncodeMode.
    public static final int[] CHAR_COUNT_BITS = { 0, 0, 1, 2, 3 };

    // Length of the mode indicator.
    public static final int[] DATA_BITS = { 0, 0, 1, 2, 3 };

    // Length of the character count, -1 where the version lacks the mode.
    public static final int[][] COMPACTION =
    {
        { 0, 0, 0, 0, 0 },
        { 0, 3, -1, -1, -1 },
        { 0, 4, 3, -1, -1 },
        { 0, 5, 4, 4, 3 },
        { 0, 6, 5, 5, 4 },
    };

    // Length of the terminator.
    public static final int[] capacityTable = { 0, 3, 5, 7, 9 };

    // {x, y} of format bits 0..14.
    public static final int[][] dataPlacement =
    {
        { 8, 1 }, { 8, 2 }, { 8, 3 }, { 8, 4 }, { 8, 5 }, { 8, 6 }, { 8, 7 }, { 8, 8 },
        { 7, 8 }, { 6, 8 }, { 5, 8 }, { 4, 8 }, { 3, 8 }, { 2, 8 }, { 1, 8 },
    };

    // QR mask patterns that MicroQR uses.
    public static final int[] MATRIX_LAYOUT = { 1, 4, 6, 7 };

    // By version - 1, then level L, M, Q, H: error codewords, blocks, data codewords; 0 where the
    // version lacks the level.
    static final int[][][] BLOCKS =
    {
        { { 2, 1, 3 }, { 0 }, { 0 }, { 0 } },
        { { 5, 1, 5 }, { 6, 1, 4 }, { 0 }, { 0 } },
        { { 6, 1, 11 }, { 8, 1, 9 }, { 0 }, { 0 } },
        { { 8, 1, 16 }, { 10, 1, 14 }, { 14, 1, 10 }, { 0 } },
    };
}
