/*
 * Thin static wrappers around the java.lang.Float operations, plus culture-aware text and parsing.
 * The two-argument format builds the shortest round-trip text from Float.toString, chooses plain
 * or exponent form from the decimal exponent, then swaps in the culture's separator and minus
 * sign. The pattern overload uses DecimalFormat, and falls back to the shortest form for general
 * and round-trip formats and for NaN and infinities. Parsing goes through DoubleParser and narrows
 * the result to float.
 */
package com.aspose.nodejs.barcode.internal.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.numbers.DoubleParser;

/**
 * Comparison, hashing, tests, text and parsing of single-precision values. Text is the
 * shortest form that reads back to the same value, with the culture's decimal separator and an
 * exponent ("E+10", "E-05") outside 1E-05 to 1E+15.
 */
public final class FloatComparer {

    private FloatComparer() {
    }

    public static int compare(float a, float b) {
        // Float.compare treats NaN as larger than every other value, including positive infinity,
        // and -0.0f as smaller than 0.0f.
        return Float.compare(a, b);
    }

    public static int hash(float value) {
        // Float.floatToIntBits maps every NaN to one bit pattern, so all NaNs hash alike, while
        // 0.0f and -0.0f hash differently.
        return Float.floatToIntBits(value);
    }

    public static int getHashCode(float value) {
        return hash(value);
    }

    public static boolean isNaN(float value) {
        return Float.isNaN(value);
    }

    public static boolean isUndefined(float value) {
        return Float.isNaN(value);
    }

    public static boolean isInfinite(float value) {
        return Float.isInfinite(value);
    }

    public static boolean isPositiveInfinity(float value) {
        return value == Float.POSITIVE_INFINITY;
    }

    public static boolean isNegativeInfinity(float value) {
        return value == Float.NEGATIVE_INFINITY;
    }

    // ---- text

    public static String format(float value) {
        return format(value, null);
    }

    public static String format(float value, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        if (Float.isNaN(value)) {
            return nfi.getNanSymbol();
        }
        if (Float.isInfinite(value)) {
            return value > 0 ? nfi.getPositiveInfinitySymbol() : nfi.getNegativeInfinitySymbol();
        }
        // -0.0f == 0 is true, so negative zero also prints as "0", with no sign.
        if (value == 0) {
            return "0";
        }
        // Going through Float.toString keeps the float's short decimal form (0.1f stays 0.1), and
        // stripTrailingZeros drops padding such as the ".0" in "1.0E15".
        BigDecimal d = new BigDecimal(Float.toString(value)).stripTrailingZeros();
        // The decimal exponent of the leading digit: 1234.5 has precision 5 and scale 1, giving 3,
        // and 1E15 has precision 1 and scale -15, giving 15.
        int exponent = d.precision() - d.scale() - 1;
        String text;
        // Plain form covers exponents -5 through 14, so 0.00001 prints plainly and 1E15 does not.
        if (exponent >= -5 && exponent < 15) {
            text = d.toPlainString();
        } else {
            String digits = d.unscaledValue().abs().toString();
            // The first digit alone goes before the point: digits "15" with exponent 20 give
            // "1.5E+20", and a single digit "1" with exponent -6 gives "1E-06", the exponent
            // padded to two digits.
            String mantissa = digits.length() > 1 ? digits.charAt(0) + "." + digits.substring(1) : digits;
            text = (d.signum() < 0 ? "-" : "") + mantissa + "E" + (exponent < 0 ? "-" : "+")
                    + (Math.abs(exponent) < 10 ? "0" : "") + Math.abs(exponent);
        }
        // The separator is swapped after the text is built, so the exponent branch and the plain
        // branch get the same culture separator.
        text = text.replace(".", nfi.getNumberDecimalSeparator());
        // Only a leading '-' is the sign, because the exponent's minus follows an 'E'.
        return text.startsWith("-") ? nfi.getNegativeSign() + text.substring(1) : text;
    }

    /**
     * A custom pattern of '0', '#', ',' and '.' as DecimalFormat reads it, rounding halves away
     * from zero; a null, empty, "G" or "R" format gives the shortest text.
     */
    public static String format(float value, String format, FormatProvider provider) {
        if (format == null || format.length() == 0 || format.equalsIgnoreCase("G") || format.equalsIgnoreCase("R")
                || Float.isNaN(value) || Float.isInfinite(value)) {
            return format(value, provider);
        }
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        // Symbols start from Locale.ROOT and take only the first character of each culture string;
        // an empty group separator falls back to ','.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setDecimalSeparator(nfi.getNumberDecimalSeparator().charAt(0));
        symbols.setGroupingSeparator(nfi.getNumberGroupSeparator().length() > 0 ? nfi.getNumberGroupSeparator().charAt(0) : ',');
        symbols.setMinusSign(nfi.getNegativeSign().charAt(0));
        DecimalFormat df = new DecimalFormat(format, symbols);
        // HALF_UP rounds halves away from zero: 2.5f with pattern "0" gives "3", and -2.5f gives
        // "-3".
        df.setRoundingMode(RoundingMode.HALF_UP);
        // A BigDecimal built from the float's text avoids the binary expansion, which would turn
        // 0.1f into 0.100000001490116…
        return df.format(new BigDecimal(Float.toString(value)));
    }

    public static String toString(float value) {
        return format(value);
    }

    public static String toText(float value) {
        return format(value);
    }

    public static String floatToString(float value) {
        return format(value);
    }

    // ---- parsing

    public static float parse(String s) {
        return parse(s, 231, null);
    }

    public static float parseFloat(String s) {
        return parse(s);
    }

    public static float parse(String s, int style, FormatProvider provider) {
        // Narrowing a double that is too large for float gives an infinity, not an exception.
        return (float) DoubleParser.parse(s, style, provider);
    }

    public static boolean tryParse(String s, int style, FormatProvider provider, float[] result) {
        try {
            // Any RuntimeException from parsing counts as failure; result[0] is then set to 0
            // rather than keeping its old value.
            result[0] = parse(s, style, provider);
            return true;
        } catch (RuntimeException e) {
            result[0] = 0;
            return false;
        }
    }
}
