package com.aspose.nodejs.barcode.internal.coding;

/**
 * Data formats of ECC 000-140 Data Matrix (ISO/IEC 16022), indexed by format ID - 1: base 11
 * (digits and space), base 27 (capitals and space), base 41 (capitals, digits, space and . , - /),
 * base 37 (capitals, digits and space). A block of symbolsPerBlock characters is packed into
 * bytesPerBlock bits; a last, shorter group of n characters takes tailBytes[n] bits, the fewest
 * that hold base to the power n values.
 */
public class FormatTables {
    public static final int[] bases = {11, 27, 41, 37};

    public static final int[] symbolsPerBlock = {6, 5, 4, 4};

    public static final int[] bytesPerBlock = {21, 24, 22, 21};

    public static final int[][] tailBytes = {
            {0, 4, 7, 11, 14, 18},
            {0, 5, 10, 15, 20},
            {0, 6, 11, 17},
            {0, 6, 11, 16}};

    /**
     * The 5-bit format IDs 0 to 5 (base 11, base 27, base 41, base 37, 7-bit ASCII, 8-bit bytes),
     * least significant bit first like the data length that follows them.
     */
    public static final byte[][] formatPatterns = {
            {0, 0, 0, 0, 0},
            {1, 0, 0, 0, 0},
            {0, 1, 0, 0, 0},
            {1, 1, 0, 0, 0},
            {0, 0, 1, 0, 0},
            {1, 0, 1, 0, 0}};
}
