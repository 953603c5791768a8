package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Reads a color from text: a known color name (any case), "#" and hexadecimal digits (six digits
 * give an opaque color), or one, three or four comma-separated numbers (ARGB value; red, green,
 * blue; alpha, red, green, blue).
 */
final class ColorNameParser {
    Object convertFrom(CultureInfo culture, String text) {
        String s = text.trim();
        if (s.length() == 0)
            return Color2.EMPTY.copy();
        int known = KnownColorTable.findByName(s);
        if (known != 0)
            return Color2.fromKnownColor(known);
        try {
            if (s.charAt(0) == '#') {
                String digits = s.substring(1);
                int value = (int) Long.parseLong(digits, 16);
                return digits.length() == 6 ? Color2.fromArgb(0xFF000000 | value) : Color2.fromArgb(value);
            }
            String[] parts = s.split(",");
            int[] values = new int[parts.length];
            for (int i = 0; i < parts.length; i++)
                values[i] = Integer.parseInt(parts[i].trim());
            switch (values.length) {
                case 1:
                    return Color2.fromArgb(values[0]);
                case 3:
                    return Color2.fromArgb(values[0], values[1], values[2]);
                case 4:
                    return Color2.fromArgb(values[0], values[1], values[2], values[3]);
                default:
                    break;
            }
        } catch (NumberFormatException ex) {
            // falls through to the error below
        }
        throw new ArgumentException("'" + text + "' is not a valid value for Color.");
    }
}
