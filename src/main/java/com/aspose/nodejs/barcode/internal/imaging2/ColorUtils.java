/*
 * Converts Color2 values to and from two other forms: hex strings such as "#RRGGBB", and ints that
 * hold red in the low byte and blue in the third byte. parseColor reads both hex forms and one
 * color name. toColorString writes hex, or the name for named colors. The BGR helpers swap red and
 * blue around Color2's ARGB packing and drop alpha.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public final class ColorUtils {
    private ColorUtils() {
    }

    // hex
    public static Color2 parseColor(String value) {
        // The result starts empty. Any input that matches neither hex form nor the LightGray name
        // returns this empty color, and that includes "#" strings of other lengths.
        Color2 result = Color2.EMPTY.copy();
        if (value == null || value.length() == 0)
            return result;
        if (value.charAt(0) == '#')
            if (value.length() == 7 || value.length() == 4) {

                // Takes two hex digits per channel, starting at offsets 1, 3 and 5.
                if (value.length() == 7)
                    Color2.fromRgb(ObjectConverter.toInt32(StringUtil.substring(value, 1, 2), 16), ObjectConverter.toInt32(StringUtil.substring(value, 3, 2), 16), ObjectConverter.toInt32(StringUtil.substring(value, 5, 2), 16)).copyTo(result);
                else {
                    // The short form repeats each digit: "#F80" becomes "FF", "88", "00", which is
                    // 255, 136, 0.
                    String r = CharUtils.charToString(value.charAt(1));
                    String g = CharUtils.charToString(value.charAt(2));
                    String b = CharUtils.charToString(value.charAt(3));
                    Color2.fromRgb(ObjectConverter.toInt32(StringUtil.concatAll(new String[] {r, r}), 16), ObjectConverter.toInt32(StringUtil.concatAll(new String[] {g, g}), 16), ObjectConverter.toInt32(StringUtil.concatAll(new String[] {b, b}), 16)).copyTo(result);
                }
            }
        // The name check runs only when hex parsing produced no color.
        if (result.isEmpty() && StringUtil.equalsMode(value, "LightGray", (short) 5))
            Color2.getLightGray().copyTo(result);
        if (result.isEmpty()) {
        }

        return result;
    }

    public static Color2 fromBgrValue(int value) {
        return fromBgrInt(value);
    }

    // hex
    public static String toColorString(Color2 value) {
        String result = StringUtil.EMPTY;
        if (value.isEmpty()) return result;

        if (value.isNamed())

            if (Color2.areEqual(value, Color2.getLightGray()))
                result = "LightGray";
            else
                result = value.getName();
        else {
            // Alpha is dropped, and red, green and blue are written as two uppercase hex digits
            // each, so 255, 136, 0 gives "#FF8800".
            int asArgb = value.toArgb();
            result = StringUtil.concatAll(new String[]{"#", IntFormatter.format((asArgb >> 16) & 0xFF,
                    "X2", null), IntFormatter.format((asArgb >> 8) & 0xFF, "X2", null), IntFormatter.format((asArgb) & 0xFF, "X2", null)});
        }

        return result;
    }

    public static int toBgrInt(Color2 value) {
        return packBgr(value.copy());
    }

    public static int packBgr(Color2 value) {
        int val = value.toArgb();
        int b = val & 0xFF;
        int r = (val >> 16) & 0xFF;
        int g = (val >> 8) & 0xFF;
        // Red moves to the low byte and blue to the third byte, so ARGB 0xFF112233 becomes
        // 0x00332211 and alpha is discarded.
        return r | g << 8 | b << 16;
    }

    public static Color2 fromBgrInt(int value) {
        // Reverses packBgr: the low byte is red and the third byte is blue, and the top byte is
        // ignored.
        return Color2.fromRgb(((byte) (value & 0xFF)) & 0xFF, ((byte) ((value >> 8) & 0xFF)) & 0xFF, ((byte) ((value >> 16) & 0xFF)) & 0xFF);
    }
}
