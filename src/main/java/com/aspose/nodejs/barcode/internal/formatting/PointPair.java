package com.aspose.nodejs.barcode.internal.formatting;

import java.math.BigInteger;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.UInt64;

/**
 * Formats integers by a standard numeric format string: null or "G" (plain), "D" (digits, zero
 * padded to the precision), "X"/"x" (hexadecimal of the type's bits, padded), "N" (grouped, with
 * decimals) and "F" (fixed decimals); any other string is a custom pattern of '0', '#' and ','.
 * Signs and separators come from the provider's NumberFormatInfo.
 */
public final class PointPair {

    private PointPair() {
    }

    public static String format(String format, int value, FormatProvider provider) {
        return formatInteger(format, BigInteger.valueOf(value), value & 0xFFFFFFFFL, 8, provider);
    }

    /**
     * An unsigned 32-bit value carried in a long.
     */
    public static String format(String format, long value, FormatProvider provider) {
        return formatInteger(format, BigInteger.valueOf(value), value & 0xFFFFFFFFL, 8, provider);
    }

    public static String formatInt64(String format, long value, FormatProvider provider) {
        return formatInteger(format, BigInteger.valueOf(value), value, 16, provider);
    }

    public static String format(String format, UInt64 value, FormatProvider provider) {
        long bits = value.longValue();
        BigInteger unsigned = BigInteger.valueOf(bits);
        if (bits < 0) {
            unsigned = unsigned.add(BigInteger.ONE.shiftLeft(64));
        }
        return formatInteger(format, unsigned, bits, 16, provider);
    }

    public static UInt64 toUInt64(long bits) {
        return new UInt64(bits);
    }

    private static String formatInteger(String format, BigInteger value, long bits, int hexDigits, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        if (format == null || format.length() == 0) {
            format = "G";
        }
        char kind = format.charAt(0);
        int precision = -1;
        if (format.length() > 1 && isDigits(format, 1)) {
            precision = Integer.parseInt(format.substring(1));
        } else if (format.length() > 1 || Character.isDigit(kind) || kind == '#') {
            return custom(format, value, nfi);
        }
        String digits = value.abs().toString();
        String sign = value.signum() < 0 ? nfi.getNegativeSign() : "";
        switch (kind) {
            case 'G':
            case 'g':
            case 'D':
            case 'd':
                return sign + pad(digits, precision);
            case 'X':
            case 'x': {
                String hex = Long.toHexString(bits);
                if (hexDigits == 8) {
                    hex = Long.toHexString(bits & 0xFFFFFFFFL);
                }
                hex = pad(hex, precision);
                return kind == 'X' ? hex.toUpperCase() : hex;
            }
            case 'N':
            case 'n':
                return sign + group(digits, nfi.getNumberGroupSeparator())
                        + decimals(precision < 0 ? nfi.getNumberDecimalDigits() : precision, nfi.getNumberDecimalSeparator());
            case 'F':
            case 'f':
                return sign + digits
                        + decimals(precision < 0 ? nfi.getNumberDecimalDigits() : precision, nfi.getNumberDecimalSeparator());
            default:
                throw new InvalidFormatException("Format specifier was invalid.");
        }
    }

    private static boolean isDigits(String s, int from) {
        for (int i = from; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static String pad(String digits, int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    private static String decimals(int count, String separator) {
        if (count <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(separator);
        for (int i = 0; i < count; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    private static String group(String digits, String separator) {
        StringBuilder sb = new StringBuilder();
        int first = digits.length() % 3 == 0 ? 3 : digits.length() % 3;
        sb.append(digits, 0, first);
        for (int i = first; i < digits.length(); i += 3) {
            sb.append(separator).append(digits, i, i + 3);
        }
        return sb.toString();
    }

    /**
     * A custom pattern: the count of '0' before any '.' sets the minimum digits, a ',' among them
     * turns on grouping, and text in quotes or outside the placeholders is copied.
     */
    private static String custom(String format, BigInteger value, NumberFormatInfo nfi) {
        int zeros = 0;
        boolean grouping = false;
        int start = -1;
        int end = -1;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '0' || c == '#' || c == ',') {
                if (start < 0) {
                    start = i;
                }
                end = i + 1;
                if (c == '0') {
                    zeros++;
                } else if (c == ',') {
                    grouping = true;
                }
            } else if (start >= 0) {
                break;
            }
        }
        if (start < 0) {
            return format;
        }
        String digits = pad(value.abs().toString(), zeros);
        if (zeros == 0 && value.signum() == 0) {
            digits = "";
        }
        if (grouping) {
            digits = group(digits, nfi.getNumberGroupSeparator());
        }
        String sign = value.signum() < 0 ? nfi.getNegativeSign() : "";
        return literal(format.substring(0, start)) + sign + digits + literal(format.substring(end));
    }

    private static String literal(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                sb.append(text.charAt(++i));
            } else if (c != '\'' && c != '"') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
