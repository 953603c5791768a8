package com.aspose.nodejs.barcode.internal.bits;

/**
 * Shifts of signed integers.
 */
public final class BitOps {
    private BitOps() {
    }

    /**
     * Shifts right keeping the sign, as the signed shift of the source language does.
     */
    public static int shiftRight(int value, int count) {
        return value >> count;
    }
}
