/*
 * Turns a string into a double by trimming it, matching the provider's NaN and infinity symbols,
 * then removing group separators when allowed and rewriting the sign and decimal separator into
 * the form Double.parseDouble accepts. Each character is checked before that call, and both a
 * rejected character and a parse failure raise InvalidFormatException.
 */
package com.aspose.nodejs.barcode.internal.numbers;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;

/**
 * Parses a double with the provider's signs, separators and symbols for NaN and infinity. The
 * default style (167, float plus thousands 64 = 231) allows group separators only with flag 64.
 */
public final class DoubleParser {

    private DoubleParser() {
    }

    public static double parse(String s) {
        return parse(s, 231, null);
    }

    public static double parse(String s, int style) {
        return parse(s, style, null);
    }

    public static double parse(String s, FormatProvider provider) {
        return parse(s, 231, provider);
    }

    public static double parse(String s, int style, FormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        String text = s.trim();
        // The symbols are compared after trimming and before any other rewriting, so they must
        // match exactly, with no sign prefix.
        if (text.equals(nfi.getNanSymbol())) {
            return Double.NaN;
        }
        if (text.equals(nfi.getPositiveInfinitySymbol())) {
            return Double.POSITIVE_INFINITY;
        }
        if (text.equals(nfi.getNegativeInfinitySymbol())) {
            return Double.NEGATIVE_INFINITY;
        }
        if ((style & 64) != 0) {
            text = text.replace(nfi.getNumberGroupSeparator(), "");
        }
        if (text.startsWith(nfi.getNegativeSign())) {
            // The provider's negative sign, whatever its length, becomes a plain '-' so
            // Double.parseDouble can read it.
            text = "-" + text.substring(nfi.getNegativeSign().length());
        } else if (text.startsWith(nfi.getPositiveSign())) {
            text = text.substring(nfi.getPositiveSign().length());
        }
        // With '.' as group and ',' as decimal separator, '1.234,5' under flag 64 becomes '1234,5'
        // and then '1234.5'.
        text = text.replace(nfi.getNumberDecimalSeparator(), ".");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean exponent = c == 'e' || c == 'E';
            // Only digits, '.', a leading '-', a sign right after e or E, and e or E when flag 128
            // is set pass; the provider's positive sign has already been stripped.
            if (!(c >= '0' && c <= '9' || c == '.' || c == '-' && i == 0 || (c == '-' || c == '+') && i > 0
                    && (text.charAt(i - 1) == 'e' || text.charAt(i - 1) == 'E') || exponent && (style & 128) != 0)) {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
        }
        // Strings that pass the character check can still be malformed, such as '1.2.3' or a lone
        // '.', and fail here.
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException("Input string was not in a correct format.");
        }
    }
}
