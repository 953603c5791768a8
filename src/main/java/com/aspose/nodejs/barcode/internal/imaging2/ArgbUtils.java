/*
 * Packs, unpacks and converts 32-bit ARGB colours with alpha in bits 24-31, red in 16-23, green in
 * 8-15 and blue in 0-7. It converts between packed int arrays and Color2 arrays and widens a
 * colour to 64 bits with 16 bits per channel. It also builds a packed value from four channel ints
 * after checking that each lies in 0..255.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ArgbUtils {
    public static final int ZERO = 0x00000000;
    private static final int ALPHA_SHIFT = 24;
    private static final int RED_SHIFT = 16;
    private static final int GREEN_SHIFT = 8;
    private static final int BLUE_SHIFT = 0;
    /**
     * Both colours are resolved from Color2 once, when the class loads, and kept as packed ints
     * for the two getters.
     */
    private static final int firstColor = Color2.firstNamedColor().toArgb();
    private static final int secondColor = Color2.secondNamedColor().toArgb();

    public static int getFirstColor() {
        return firstColor;
    }

    public static int getSecondColor() {
        return secondColor;
    }

    public static Color2[] fromIntArray(int[] src) {
        if (src == null) {
            return null;
        }
        // A null source gives null. Otherwise the result has the same length, and each element is
        // set from the matching packed int through copyTo.
        Color2[] arr = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(Color2.class), src.length));
        for (int i = 0; i < arr.length; i++) {
            Color2.fromArgb(src[i]).copyTo(arr[i]);
        }
        return arr;
    }

    public static int[] toIntArray(Color2[] src) {
        if (src == null) {
            // A null input returns null instead of throwing.
            return null;
        }
        int[] arr = new int[src.length];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = src[i].toArgb();
        }
        return arr;
    }

    // Widens each 8-bit channel to 16 bits by repeating its byte.
    public static long expandToLong(int color) {
        // The & 255 after the arithmetic shift removes the sign bits copied in when alpha's top
        // bit is set: 0x80FF0000 >> 24 is 0xFFFFFF80, which the mask turns into 0x80.
        int alpha = color >> 24 & 255;
        int red = color >> 16 & 255;
        int green = color >> 8 & 255;
        int blue = color & 255;
        long res = 0L;
        // Each byte b becomes b << 8 | b, that is b * 257, so 0x00 stays 0x0000 and 0xFF becomes
        // 0xFFFF. Casting to long before the 48-bit shift keeps it out of int arithmetic, which
        // would shift by only 16. For example, 0x80FF0010 expands to 0x8080FFFF00001010.
        res |= ((long) (alpha << 8 | alpha)) << 48;
        res |= ((long) (red << 8 | red)) << 32;
        res |= ((long) (green << 8 | green)) << 16;
        return res | ((long) (blue << 8 | blue));
    }

    public static long[] expandToLongArray(int[] src) {
        // Uses the same layout as expandToLong on each element, but there is no null check, so a
        // null array throws instead of returning null.
        long[] res = new long[src.length];
        for (int i = 0; i < src.length; i++) {
            int alpha = src[i] >> 24 & 255;
            res[i] = ((long) (alpha << 8 | alpha)) << 48;
            int red = src[i] >> 16 & 255;
            res[i] = res[i] | (((long) (red << 8 | red)) << 32);
            int green = src[i] >> 8 & 255;
            res[i] = res[i] | (((long) (green << 8 | green)) << 16);
            int blue = src[i] & 255;
            res[i] = res[i] | ((long) (blue << 8 | blue));
        }
        return res;
    }

    public static int getAlpha(int argb) {
        return argb >> 24 & 255;
    }

    public static int getRed(int argb) {
        return argb >> 16 & 255;
    }

    public static int getGreen(int argb) {
        return argb >> 8 & 255;
    }

    public static int getBlue(int argb) {
        return argb & 255;
    }

    public static int fromRgb(int red, int green, int blue) {
        // An alpha of 255 makes the colour fully opaque.
        return fromArgb(255, red, green, blue);
    }

    public static int fromArgb(int alpha, int red, int green, int blue) {
        // Channels are checked in order, and the exception names the first bad one: fromArgb(255,
        // 256, 0, 0) reports "red".
        checkChannelRange(alpha, "alpha");
        checkChannelRange(red, "red");
        checkChannelRange(green, "green");
        checkChannelRange(blue, "blue");
        // After the range check, the byte cast and mask leave each value unchanged: 200 becomes
        // (byte) -56, and & 255 gives 200 again.
        return packArgb((byte) alpha & 255, (byte) red & 255, (byte) green & 255, (byte) blue & 255);
    }

    private static int packArgb(int alpha, int red, int green, int blue) {
        // When alpha is 128 or more the packed int is negative; for example, fromRgb(0,0,0) gives
        // 0xFF000000.
        return (alpha << 24) | (red << 16) | (green << 8) | (blue << 0);
    }

    private static void checkChannelRange(int value, String name) {
        if (value < 0 || value > 255) {
            throw new ArgumentOutOfRangeException(name);
        }
    }
}
