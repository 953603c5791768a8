package com.aspose.nodejs.barcode.internal.jpeg4;

public class SignUtil {
    /**
     * The number of bits in an integer.
     */
    public static final int BITS_PER_INT = 32;

    // -1 for negative values, 0 otherwise
    public static int signMask(int x) {
        // Arithmetic shift spreads the sign bit over all 32 bits.
        return x >> 31;
    }

    // -1 for negative values, 1 otherwise
    public static int signOrOne(int x) {
        // Zero counts as non-negative and yields 1.
        return (x >> 31) | 1;
    }
}
