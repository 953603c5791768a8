/*
 * Formats integers and decimals as text under standard or custom numeric format strings, with
 * signs and separators taken from the provider's NumberFormatInfo. Every typed overload, and the
 * boxed-object dispatcher, comes down to one of two engines. formatInteger carries both the exact
 * value, for signs and decimal digits, and the raw bits, for hexadecimal. formatReal handles
 * double and DecimalValue through BigDecimal, with a type-specific exponent limit for the general
 * format. Shared helpers pad, group and insert decimals. No state is kept between calls.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.UInt64;

/**
 * Formats numbers by a standard numeric format string: null or "G" (plain), "D" (digits, zero
 * padded to the precision), "X"/"x" (hexadecimal of the type's bits, padded), "N" (grouped, with
 * decimals) and "F" (fixed decimals); any other string is a custom pattern of '0', '#' and ','.
 * Signs and separators come from the provider's NumberFormatInfo.
 */
public final class PointPair {

    private PointPair() {
    }

    public static String format(String format, int value, FormatProvider provider) {
        // The decimal value stays signed but the bits are masked to 32, so -1 prints "-1" under
        // "G" and "ffffffff" under "x".
        return formatInteger(format, BigInteger.valueOf(value), value & 0xFFFFFFFFL, 8, provider);
    }

    /**
     * An unsigned 32-bit value carried in a long.
     */
    public static String format(String format, long value, FormatProvider provider) {
        // Decimal text uses the long as given; hex uses only its low 32 bits, so 4294967295 gives
        // "4294967295" and "FFFFFFFF".
        return formatInteger(format, BigInteger.valueOf(value), value & 0xFFFFFFFFL, 8, provider);
    }

    public static String formatInt64(String format, long value, FormatProvider provider) {
        // All 64 bits reach the hex path, so -1 gives sixteen 'f' digits under "x".
        return formatInteger(format, BigInteger.valueOf(value), value, 16, provider);
    }

    public static String format(String format, UInt64 value, FormatProvider provider) {
        long bits = value.longValue();
        BigInteger unsigned = BigInteger.valueOf(bits);
        // A negative bit pattern is a value above Long.MAX_VALUE; adding 2^64 recovers it, so bits
        // of -1 become 18446744073709551615.
        if (bits < 0) {
            unsigned = unsigned.add(BigInteger.ONE.shiftLeft(64));
        }
        return formatInteger(format, unsigned, bits, 16, provider);
    }

    /**
     * An unsigned byte.
     */
    public static String format(String format, byte value, FormatProvider provider) {
        // Masking reads the byte as unsigned: (byte) -1 formats as "255", and as "ff" under "x".
        return formatInteger(format, BigInteger.valueOf(value & 0xFF), value & 0xFF, 2, provider);
    }

    /**
     * A double: the shortest text that reads back ("G", "R" or none, with an exponent outside
     * 1E-05 to 1E+15), fixed "F", grouped "N", percent "P", exponent "E", or a custom pattern.
     */
    public static String format(String format, double value, FormatProvider provider) {
        // NaN and infinities return the provider's symbols before any format string is looked at.
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        if (Double.isNaN(value)) {
            return nfi.getNanSymbol();
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? nfi.getPositiveInfinitySymbol() : nfi.getNegativeInfinitySymbol();
        }
        // Double.toString gives the shortest text that reads back, so 0.1 becomes BigDecimal 0.1
        // rather than its long binary expansion. 15 is where "G" switches to an exponent for
        // doubles.
        return formatReal(format, new BigDecimal(Double.toString(value)), 15, nfi);
    }

    public static String format(String format, DecimalValue value, FormatProvider provider) {
        // Decimals keep plain notation up to exponent 28, since the limit passed is 29.
        return formatReal(format, value.toBigDecimal(provider), 29, NumberFormatInfo.getInstance(provider));
    }

    private static String formatReal(String format, BigDecimal value, int exponentLimit, NumberFormatInfo nfi) {
        if (format == null || format.length() == 0) {
            format = "G";
        }
        char kind = Character.toUpperCase(format.charAt(0));
        // Only the listed letters with nothing or digits after them are standard. "F2" is
        // standard, while "F2a", "0.00" or "X" go to DecimalFormat as a custom pattern.
        boolean standard = "GRFNPED".indexOf(kind) >= 0 && (format.length() == 1 || isDigits(format, 1));
        if (!standard) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
            symbols.setDecimalSeparator(nfi.getNumberDecimalSeparator().charAt(0));
            // DecimalFormat needs a single character, so an empty group separator falls back to
            // ','.
            symbols.setGroupingSeparator(nfi.getNumberGroupSeparator().length() > 0 ? nfi.getNumberGroupSeparator().charAt(0) : ',');
            symbols.setMinusSign(nfi.getNegativeSign().charAt(0));
            DecimalFormat df = new DecimalFormat(format, symbols);
            // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.5 under "0" gives "3".
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        }
        int precision = format.length() > 1 ? Integer.parseInt(format.substring(1)) : -1;
        // The sign is taken once and the digits are built from the magnitude. -0.0 has signum 0
        // and so prints no sign.
        String sign = value.signum() < 0 ? nfi.getNegativeSign() : "";
        BigDecimal abs = value.abs();
        String decimal = nfi.getNumberDecimalSeparator();
        switch (kind) {
            case 'F':
            case 'N': {
                int digits = precision < 0 ? nfi.getNumberDecimalDigits() : precision;
                // For example, 1234.565 under "N2" scales to "1234.57", and the whole part is
                // grouped to give "1,234.57". "F2" skips the grouping.
                String text = abs.setScale(digits, RoundingMode.HALF_UP).toPlainString();
                int point = text.indexOf('.');
                String whole = point < 0 ? text : text.substring(0, point);
                String fraction = point < 0 ? "" : decimal + text.substring(point + 1);
                return sign + (kind == 'N' ? group(whole, nfi.getNumberGroupSeparator()) : whole) + fraction;
            }
            case 'P': {
                int digits = precision < 0 ? nfi.getPercentDecimalDigits() : precision;
                // Shifting the point two places multiplies by 100: 0.1234 under "P1" gives 12.34,
                // rounded to "12.3", then " %" and the percent symbol are added.
                String text = abs.movePointRight(2).setScale(digits, RoundingMode.HALF_UP).toPlainString();
                return sign + text.replace(".", nfi.getPercentDecimalSeparator()) + " " + nfi.getPercentSymbol();
            }
            case 'E': {
                int digits = precision < 0 ? 6 : precision;
                // Java yields text like "1.234560E+03" for 1234.56. The exponent is re-read and
                // padded to three digits, giving "1.234560E+003"; a lowercase 'e' in the format
                // keeps 'e'.
                String text = String.format(Locale.ROOT, "%." + digits + "E", abs);
                int e = text.indexOf('E');
                int exponent = Integer.parseInt(text.substring(e + 1));
                return sign + text.substring(0, e).replace(".", decimal) + (format.charAt(0) == 'e' ? "e" : "E")
                        + (exponent < 0 ? "-" : "+") + pad(Integer.toString(Math.abs(exponent)), 3);
            }
            default: {
                // Zero prints "0" whatever the precision.
                if (abs.signum() == 0) {
                    return "0";
                }
                BigDecimal d = abs.stripTrailingZeros();
                // A precision of 0, or one no smaller than the digit count, leaves the value
                // unrounded. "G3" on 1234.5 rounds to 1.23E+3, which prints as "1230".
                if (precision > 0 && d.precision() > precision) {
                    d = d.round(new java.math.MathContext(precision, RoundingMode.HALF_UP)).stripTrailingZeros();
                }
                // The exponent of the leading digit: 1.5E20 strips to unscaled 15 with scale -19
                // and precision 2, so 2 + 19 - 1 = 20.
                int exponent = d.precision() - d.scale() - 1;
                // Exponents from -5 up to the limit print plainly, so 0.00001 is "0.00001" while
                // 0.000001 is "1E-06".
                if (exponent >= -5 && exponent < exponentLimit) {
                    return sign + d.toPlainString().replace(".", decimal);
                }
                String digits = d.unscaledValue().toString();
                String mantissa = digits.length() > 1 ? digits.charAt(0) + decimal + digits.substring(1) : digits;
                // The mantissa is the unscaled digits with a separator after the first one, and
                // the exponent is padded to two digits: 1.5E20 gives "1.5E+20".
                return sign + mantissa + "E" + (exponent < 0 ? "-" : "+") + pad(Integer.toString(Math.abs(exponent)), 2);
            }
        }
    }

    /**
     * A boxed number (Byte read as unsigned, Short, Integer, Long, Float, Double or DecimalValue)
     * by its own type's rules.
     */
    public static String format(Object value, String format, FormatProvider provider) {
        // Each boxed type is routed to its typed overload, so Byte stays unsigned and Short widens
        // to the int rules.
        if (value instanceof Byte) {
            return format(format, ((Byte) value).byteValue(), provider);
        }
        if (value instanceof Short || value instanceof Integer) {
            return format(format, ((Number) value).intValue(), provider);
        }
        if (value instanceof Long) {
            return formatInt64(format, ((Long) value).longValue(), provider);
        }
        if (value instanceof Float) {
            float f = ((Float) value).floatValue();
            // Float keeps its own shortest form for the general and round-trip formats. Otherwise
            // Float.toString widens it, so 0.1f formats as 0.1 rather than 0.100000001490116.
            if (format == null || format.length() == 0 || format.equalsIgnoreCase("G") || format.equalsIgnoreCase("R")) {
                return FloatComparer.format(f, provider);
            }
            return format(format, Double.parseDouble(Float.toString(f)), provider);
        }
        if (value instanceof DecimalValue) {
            return format(format, (DecimalValue) value, provider);
        }
        // Any other Number goes through doubleValue; a value that isn't a Number fails the cast
        // with ClassCastException.
        return format(format, ((Number) value).doubleValue(), provider);
    }

    public static UInt64 toUInt64(long bits) {
        return new UInt64(bits);
    }

    /**
     * value supplies the sign and decimal digits, and bits supplies hex. A hexDigits of 8 masks
     * the bits to 32 before hex conversion; other values leave them as passed.
     */
    private static String formatInteger(String format, BigInteger value, long bits, int hexDigits, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        if (format == null || format.length() == 0) {
            format = "G";
        }
        char kind = format.charAt(0);
        // A standard format is one letter with an optional precision; anything else ("000",
        // "#,##0", "D2x") is a custom pattern.
        if (!Character.isLetter(kind) || !isDigits(format, 1)) {
            return custom(format, value, nfi);
        }
        // A precision of -1 means none was given: no padding for "D" and "X", and the provider's
        // default decimals for "N" and "F".
        int precision = format.length() > 1 ? Integer.parseInt(format.substring(1)) : -1;
        String digits = value.abs().toString();
        String sign = value.signum() < 0 ? nfi.getNegativeSign() : "";
        switch (kind) {
            case 'G':
            case 'g':
                // "G" ignores any precision on integers.
                return sign + digits;
            case 'D':
            case 'd':
                // The padding goes between the sign and the digits: -5 under "D3" gives "-005".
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
                // Integers have no fraction, so the decimals are zeros only: 1234567 under "N2"
                // gives "1,234,567.00".
                return sign + group(digits, nfi.getNumberGroupSeparator())
                        + decimals(precision < 0 ? nfi.getNumberDecimalDigits() : precision, nfi.getNumberDecimalSeparator());
            case 'F':
            case 'f':
                return sign + digits
                        + decimals(precision < 0 ? nfi.getNumberDecimalDigits() : precision, nfi.getNumberDecimalSeparator());
            default:
                // Letters that have no integer meaning here, such as 'E', 'P' or 'R', reach this
                // throw.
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

    /**
     * Pads on the left up to width and never truncates; a width at or below the length, including
     * -1, returns the digits unchanged.
     */
    private static String pad(String digits, int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    /**
     * For example, a count of 2 with "." gives ".00".
     */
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
        // The leading group takes the remainder digits so that the rest fall in threes: "1234567"
        // starts with "1" and becomes "1,234,567".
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
        // Only the first unbroken run of '0', '#' and ',' is the placeholder; everything before
        // and after it is literal text.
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
                // The first non-placeholder after the run ends the scan, so in "0.00" only the
                // leading "0" is a placeholder and ".00" is copied as text, giving "5.00" for 5.
                break;
            }
        }
        if (start < 0) {
            // A format with no placeholder is returned as written, quotes included.
            return format;
        }
        String digits = pad(value.abs().toString(), zeros);
        if (zeros == 0 && value.signum() == 0) {
            // With only '#' placeholders, zero prints no digits at all.
            digits = "";
        }
        if (grouping) {
            digits = group(digits, nfi.getNumberGroupSeparator());
        }
        String sign = value.signum() < 0 ? nfi.getNegativeSign() : "";
        // The sign goes after the prefix: "'ID'000" with -7 gives "ID-007".
        return literal(format.substring(0, start)) + sign + digits + literal(format.substring(end));
    }

    /**
     * Quote characters are dropped but their contents kept, and a backslash copies the next
     * character as is; a trailing lone backslash is kept.
     */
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
