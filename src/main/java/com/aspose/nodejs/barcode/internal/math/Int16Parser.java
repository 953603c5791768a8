/*
 * Parses 16-bit integers by parsing a 64-bit value with Int64Parser and then checking its range.
 * Text goes through PointPair with the current culture when no provider is given, and hash
 * combines the value's two halves.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.formatting.Int64Parser;
import com.aspose.nodejs.barcode.internal.formatting.PointPair;

/**
 * Parsing, text and hashing of 16-bit signed integers. A hexadecimal format or style works on
 * the value's 16 bits.
 */
public final class Int16Parser {

    private Int16Parser() {
    }

    public static short parse(String s, int style, FormatProvider provider) {
        long value = Int64Parser.parse(s, style, provider);
        // With style bit 512 (the hexadecimal style, per the class comment), any value from 0 to
        // 0xFFFF is taken as raw bits: "FFFF" gives -1 instead of overflowing.
        if ((style & 512) != 0 && value >= 0 && value <= 0xFFFF) {
            return (short) value;
        }
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }
        return (short) value;
    }

    public static boolean tryParse(String s, int style, FormatProvider provider, short[] result) {
        // Format and overflow errors give false, as does any other RuntimeException when s is
        // null; any other exception for a non-null string is rethrown. On failure result[0] is
        // left unchanged.
        try {
            result[0] = parse(s, style, provider);
            return true;
        } catch (InvalidFormatException e) {
            return false;
        } catch (OverflowException e) {
            return false;
        } catch (RuntimeException e) {
            if (s == null) {
                return false;
            }
            throw e;
        }
    }

    public static String format(short value, String format, FormatProvider provider) {
        String f = format == null ? "" : format;
        // A format starting with 'X' or 'x' passes the value masked to 16 unsigned bits, so -1
        // reaches PointPair as 65535 rather than as a negative number.
        boolean hex = f.length() > 0 && (f.charAt(0) == 'X' || f.charAt(0) == 'x');
        return PointPair.format(format, hex ? value & 0xFFFF : value, provider == null ? NumberFormatInfo.getCurrentInfo() : provider);
    }

    public static String format(short value, FormatProvider provider) {
        return format(value, null, provider);
    }

    public static String toTextFormat(short value, String format) {
        return format(value, format, null);
    }

    public static int hashOf(short value) {
        // The low 16 bits, unsigned, are ORed with the value shifted up 16: 1 hashes to
        // 0x00010001, and -1 hashes to -1.
        return (value & 0xFFFF) | (value << 16);
    }
}
