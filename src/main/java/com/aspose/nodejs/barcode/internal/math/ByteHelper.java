/*
 * Static helpers that treat Java's signed byte as an 8-bit signed integer. parse reads a 64-bit
 * value through Int64Parser and narrows it with a range check, format passes the value to
 * PointPair as an int, and the comparison and hash work on the raw value.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.formatting.Int64Parser;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;

/**
 * Parsing, text, comparison and hashing of 8-bit signed integers.
 */
public final class ByteHelper {

    private ByteHelper() {
    }

    public static byte parse(String s, int style, FormatProvider provider) {
        long value = Int64Parser.parse(s, style, provider);
        // When style has bit 512 set, 0 to 255 are accepted and wrapped, so 200 becomes -56; any
        // other value still faces the signed range check below.
        if ((style & 512) != 0 && value >= 0 && value <= 0xFF) {
            return (byte) value;
        }
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return (byte) value;
    }

    public static String format(byte value, FormatProvider provider) {
        // A null provider falls back to the current culture's number format.
        return PointPair.format(null, (int) value, provider == null ? NumberFormatInfo.getCurrentInfo() : provider);
    }

    /**
     * 1 for any value above a null, else the order of the two values; another type fails.
     */
    public static int compareToObject(byte value, Object other) {
        if (other == null) {
            return 1;
        }
        if (!(other instanceof Byte)) {
            throw new ArgumentException("Object must be of type SByte.");
        }
        // The difference of two bytes lies in -255..255 and cannot overflow; 5 and -3 give 8.
        return value - (Byte) other;
    }

    public static int hashOf(byte value) {
        // For 1 this gives 1 ^ 256 = 257; a negative value is sign-extended before the shift, so
        // the high bits are set as well.
        return value ^ (value << 8);
    }
}
