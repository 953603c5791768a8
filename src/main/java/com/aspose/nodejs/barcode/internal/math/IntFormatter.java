/*
 * Static helpers for 32-bit integers, most of them aliases that lead to one format method or one
 * parse method. Formatting goes through PointPair, with the current culture when no provider is
 * given. Parsing reads a 64-bit value with Int64Parser and then narrows it, allowing raw 32-bit
 * patterns for the hexadecimal style. tryParse builds on parse and turns format and range failures
 * into false.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.formatting.Int64Parser;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;

/**
 * Formatting, parsing, comparing and hashing of 32-bit integers. Text without a provider uses
 * the current culture's NumberFormatInfo.
 */
public final class IntFormatter {

    private IntFormatter() {
    }

    // ---- formatting

    public static String format(int value) {
        return format(value, null, null);
    }

    public static String format(int value, String format) {
        return format(value, format, null);
    }

    public static String format(int value, String format, FormatProvider provider) {
        // A null provider is replaced here, so PointPair always receives a provider.
        return PointPair.format(format, value, provider == null ? NumberFormatInfo.getCurrentInfo() : provider);
    }

    public static String toString(int value) {
        return format(value);
    }

    public static String toText(int value) {
        return format(value);
    }

    public static String toTextFormat(int value, String format) {
        return format(value, format);
    }

    public static String formatInt(int value) {
        return format(value);
    }

    public static String formatInt(int value, String format) {
        return format(value, format);
    }

    public static String formatChar(char value) {
        // The char widens to int, so 'A' formats as its code, "65", not as the letter.
        return format(value);
    }

    public static String formatDigits(int value) {
        return format(value);
    }

    public static String formatValue(int value) {
        return format(value);
    }

    public static String intToString(int value) {
        return format(value);
    }

    public static String toDecimal(int value) {
        return format(value);
    }

    public static String toDigitText(int value) {
        return format(value);
    }

    // ---- parsing

    /**
     * Parses by the NumberStyles flags; a value outside the 32-bit range fails with
     * OverflowException, except that a hexadecimal string of up to eight digits gives its bits.
     */
    public static int parse(String s, int style, FormatProvider provider) {
        long value = Int64Parser.parse(s, style, provider);
        // Style bit 512 lets "FFFFFFFF" become -1 instead of failing the range check below.
        if ((style & 512) != 0 && value >= 0 && value <= 0xFFFFFFFFL) {
            return (int) value;
        }
        // Any other value outside the range fails: 2147483648 in decimal throws, while -2147483648
        // is accepted.
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) value;
    }

    public static int parse(String s) {
        // Uses the fixed style value 7 and the current culture.
        return parse(s, 7, null);
    }

    public static int parse(String s, int style) {
        return parse(s, style, null);
    }

    public static int parseInt(String s) {
        return parse(s);
    }

    public static int parseDecimal(String s) {
        return parse(s);
    }

    public static int parseValue(String s) {
        return parse(s);
    }

    public static int parseRadix(String s, int style) {
        return parse(s, style);
    }

    /**
     * Stores the value in result[0] and answers true, or answers false for a string that is not
     * a 32-bit integer; result[0] then keeps its old value.
     */
    public static boolean tryParse(String s, int[] result) {
        // A null string is rejected before parse, so result is not touched.
        if (s == null) {
            return false;
        }
        try {
            result[0] = parse(s);
            return true;
        } catch (InvalidFormatException e) {
            return false;
        } catch (OverflowException e) {
            return false;
        }
    }

    public static boolean parseInto(String s, int[] result) {
        return tryParse(s, result);
    }

    // ---- comparing and hashing

    public static boolean areEqual(int a, int b) {
        return a == b;
    }

    public static int compare(int a, int b) {
        // Returns exactly -1, 0 or 1, never a difference, so it cannot overflow for extreme
        // values.
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static int hash(int value) {
        // The value is its own hash, matching Integer.hashCode.
        return value;
    }

    public static int getHashCode(int value) {
        return value;
    }

    public static int hashCodeOf(int value) {
        return value;
    }

    public static int hashInt(int value) {
        return value;
    }

    public static int hashOf(int value) {
        return value;
    }
}
