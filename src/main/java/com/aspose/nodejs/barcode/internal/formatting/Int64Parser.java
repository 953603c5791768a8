/*
 * Strips outer white space, then either reads hexadecimal or removes one sign form, group
 * separators and an all-zero fraction before reading plain decimal digits, taking the sign and
 * separator strings from the NumberFormatInfo for the provider. White space is removed only at the
 * two ends, before any sign is examined, so with style 7 " -5" parses but "- 5" fails on the
 * space.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import com.aspose.nodejs.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;

/**
 * Parses a 64-bit integer by NumberStyles flags: 1 leading and 2 trailing white space, 4 leading
 * and 8 trailing sign, 16 parentheses, 32 a decimal point (the fraction must be zeros), 64 group
 * separators, 512 hexadecimal digits. The default style is 7.
 */
public final class Int64Parser {

    private Int64Parser() {
    }

    public static long parse(String s) {
        return parse(s, 7, null);
    }

    public static long parse(String s, int style) {
        return parse(s, style, null);
    }

    public static long parse(String s, FormatProvider provider) {
        return parse(s, 7, provider);
    }

    public static long parse(String s, int style, FormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        String text = s;
        if ((style & 1) != 0) {
            text = stripLeading(text);
        }
        if ((style & 2) != 0) {
            text = stripTrailing(text);
        }
        // Hex ignores the sign, parenthesis, group and decimal flags; the text must be bare hex
        // digits.
        if ((style & 512) != 0) {
            return parseHex(text);
        }
        boolean negative = false;
        String neg = nfi.getNegativeSign();
        String pos = nfi.getPositiveSign();
        // Only one sign form is removed, tried as parentheses, leading negative, leading positive,
        // trailing negative, trailing positive; "(-5)" with 16|4 leaves "-5", which then fails in
        // the digit loop.
        if ((style & 16) != 0 && text.startsWith("(") && text.endsWith(")")) {
            negative = true;
            text = text.substring(1, text.length() - 1);
        } else if ((style & 4) != 0 && text.startsWith(neg)) {
            negative = true;
            text = text.substring(neg.length());
        } else if ((style & 4) != 0 && text.startsWith(pos)) {
            text = text.substring(pos.length());
        } else if ((style & 8) != 0 && text.endsWith(neg)) {
            negative = true;
            text = text.substring(0, text.length() - neg.length());
        } else if ((style & 8) != 0 && text.endsWith(pos)) {
            text = text.substring(0, text.length() - pos.length());
        }
        if ((style & 64) != 0) {
            // Separators are removed wherever they stand, so with 64 "1,2,3" reads as 123.
            text = text.replace(nfi.getNumberGroupSeparator(), "");
        }
        // A fraction of zeros is dropped, "12.00" giving 12; any other character after the point,
        // as in "12.5" or "12.x", throws OverflowException rather than a format error.
        if ((style & 32) != 0) {
            int point = text.indexOf(nfi.getNumberDecimalSeparator());
            if (point >= 0) {
                String fraction = text.substring(point + nfi.getNumberDecimalSeparator().length());
                for (int i = 0; i < fraction.length(); i++) {
                    if (fraction.charAt(i) != '0') {
                        throw new OverflowException("Value was either too large or too small for an Int64.");
                    }
                }
                text = text.substring(0, point);
            }
        }
        // Nothing left, e.g. "", "-" or "()", is a format error.
        if (text.length() == 0) {
            throw new InvalidFormatException("Input string was not in a correct format.");
        }
        // Digits accumulate as a negative number, because Long.MIN_VALUE has no positive
        // counterpart; this is what lets "-9223372036854775808" parse.
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
            int d = c - '0';
            // value * 10 - d must stay at or above MIN_VALUE; dividing the negative MIN_VALUE + d
            // by 10 truncates toward zero, giving the ceiling of the bound. With value
            // -922337203685477580, d 8 passes and reaches MIN_VALUE, while d 9 gives
            // -922337203685477579 and throws.
            if (value < (Long.MIN_VALUE + d) / 10) {
                throw new OverflowException("Value was either too large or too small for an Int64.");
            }
            value = value * 10 - d;
        }
        if (!negative) {
            // An unsigned 9223372036854775808 reaches MIN_VALUE here and cannot be negated, so it
            // is refused; the largest positive value accepted is 9223372036854775807.
            if (value == Long.MIN_VALUE) {
                throw new OverflowException("Value was either too large or too small for an Int64.");
            }
            value = -value;
        }
        return value;
    }

    private static long parseHex(String text) {
        // Up to 16 digits fill all 64 bits, so "FFFFFFFFFFFFFFFF" returns -1 instead of
        // overflowing; 17 or more characters overflow even when the leading ones are zeros.
        if (text.length() == 0 || text.length() > 16) {
            if (text.length() > 16) {
                throw new OverflowException("Value was either too large or too small for an Int64.");
            }
            throw new InvalidFormatException("Input string was not in a correct format.");
        }
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            int d = Character.digit(text.charAt(i), 16);
            if (d < 0) {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
            value = (value << 4) | d;
        }
        return value;
    }

    private static boolean isWhite(char c) {
        // '\t' to '\r' covers tab, line feed, vertical tab, form feed and carriage return; other
        // spaces such as U+00A0 are not stripped.
        return c == ' ' || (c >= '\t' && c <= '\r');
    }

    private static String stripLeading(String s) {
        int i = 0;
        while (i < s.length() && isWhite(s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }

    private static String stripTrailing(String s) {
        int i = s.length();
        while (i > 0 && isWhite(s.charAt(i - 1))) {
            i--;
        }
        return s.substring(0, i);
    }
}
