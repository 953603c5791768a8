package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * Bit-level helpers shared by the codecs.
 */
public final class CodecUtil {
    /**
     * BIT_MASKS[n] keeps the low n bits of a value, for n from 0 to 8.
     */
    public static final int[] BIT_MASKS = {0, 1, 3, 7, 15, 31, 63, 127, 255};

    private CodecUtil() {
    }
}
