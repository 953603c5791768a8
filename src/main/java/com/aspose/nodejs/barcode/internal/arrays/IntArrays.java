package com.aspose.nodejs.barcode.internal.arrays;

/**
 * Allocates int arrays; a failed allocation throws OutOfMemoryError to the caller.
 */
public final class IntArrays {
    private IntArrays() {
    }

    public static int[] allocate(int length) {
        return new int[length];
    }
}
