/*
 * Packs four 0–255 channels into a 32-bit ARGB int, with alpha in the top byte and blue in the
 * lowest, and converts arrays between such ints and Color2 objects. fromRgb and fromArgb check
 * each channel's range before packArgb shifts the channels into place. The white and black values
 * are read from Color2 once, when the class is initialised.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ArgbColor {
    public static final int ALPHA_UNDEFINED = 0;
    private static final int ALPHA_SHIFT = 24;
    private static final int RED_SHIFT = 16;
    private static final int GREEN_SHIFT = 8;
    private static final int BLUE_SHIFT = 0;
    private static final int WHITE_INDEX = Color2.getWhite().toArgb();
    private static final int BLACK_INDEX = Color2.getBlack().toArgb();

    public static int getWhiteIndex() {
        return WHITE_INDEX;
    }

    public static int getBlackIndex() {
        return BLACK_INDEX;
    }

    /**
     * A null array gives null back; otherwise each int becomes one Color2 at the same index.
     */
    public static Color2[] toColors(int[] colorIndexes) {
        if (colorIndexes == null)
            return null;
        Color2[] colarray = new Color2[colorIndexes.length];
        for (int i = 0; i < colarray.length; i++) {
            colarray[i] = Color2.fromArgb(colorIndexes[i]);
        }
        return colarray;
    }

    /**
     * Inverse of toColors, with the same null rule. A null element inside the array throws
     * NullPointerException when toArgb is called on it.
     */
    public static int[] toInts(Color2[] colors) {
        if (colors == null)
            return null;
        int[] intarray = new int[colors.length];
        for (int i = 0; i < intarray.length; i++) {
            intarray[i] = colors[i].toArgb();
        }
        return intarray;
    }

    /**
     * Alpha is fixed at 255, fully opaque.
     */
    public static int fromRgb(int redValue, int greenValue, int blueValue) {
        return fromArgb(255, redValue, greenValue, blueValue);
    }

    public static int fromArgb(int alphaValue, int redValue, int greenValue, int blueValue) {
        // All four channels are checked before any packing. An out-of-range value such as 256 or
        // -1 therefore throws ArgumentOutOfRangeException naming that channel, and no partial
        // colour is built.
        checkRange(alphaValue, "alpha");
        checkRange(redValue, "red");
        checkRange(greenValue, "green");
        checkRange(blueValue, "blue");
        return packArgb(TypeUtil.castToInt(TypeUtil.castToByte(alphaValue, 9), 6), TypeUtil.castToInt(TypeUtil.castToByte(redValue, 9), 6), TypeUtil.castToInt(TypeUtil.castToByte(greenValue, 9), 6), TypeUtil.castToInt(TypeUtil.castToByte(blueValue, 9), 6));
    }

    /**
     * Example: packArgb(255, 255, 128, 0) gives 0xFF000000 | 0x00FF0000 | 0x00008000 | 0 =
     * 0xFFFF8000. That is negative as a Java int, because the alpha byte sets the sign bit. Inputs
     * wider than 8 bits would spill into the neighbouring channel, which is why callers
     * range-check first.
     */
    private static int packArgb(int alpha, int red, int green, int blue) {
        return (alpha << ALPHA_SHIFT) | (red << RED_SHIFT)
                | (green << GREEN_SHIFT) | (blue << BLUE_SHIFT);
    }

    private static void checkRange(int value, String name) {
        if (value < 0 || value > 255) {
            throw new ArgumentOutOfRangeException(name);
        }
    }
}
