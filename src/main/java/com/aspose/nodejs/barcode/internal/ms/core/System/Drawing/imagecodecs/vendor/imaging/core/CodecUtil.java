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

    /**
     * The JPEG colour-space hint for a TIFF photometric interpretation, as the JPEG reader reads it
     * back: 0 grayscale, 1 YCbCr, 2 CMYK, 4 RGB; 5 (anything else) is read as RGB too.
     */
    public static int resolve(int photometric) {
        switch (photometric) {
            case 0:
            case 1:
                return 0;
            case 6:
                return 1;
            case 5:
                return 2;
            case 2:
                return 4;
            default:
                return 5;
        }
    }
}
