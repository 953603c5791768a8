package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.DateTime;

import java.math.BigDecimal;

/**
 * Conversions between values and their XML Schema text forms.
 */
public final class XmlConvert {
    private XmlConvert() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    /**
     * The shortest decimal text that reads back as the same double, without exponent; INF, -INF
     * and NaN for the special values.
     */
    public static String format(double value) {
        if (Double.isNaN(value))
            return "NaN";
        if (Double.isInfinite(value))
            return value > 0 ? "INF" : "-INF";
        if (value == 0)
            return 1 / value < 0 ? "-0" : "0";
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * The xs:dateTime form, e.g. 2024-05-01T13:45:30.25.
     */
    public static String toXmlString(DateTime value) {
        StringBuilder text = new StringBuilder(String.format("%04d-%02d-%02dT%02d:%02d:%02d",
                value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), value.getSecond()));
        long fraction = value.getTicks() % DateTime.TICKS_PER_SECOND;
        if (fraction != 0) {
            String digits = String.format("%07d", fraction);
            int end = digits.length();
            while (digits.charAt(end - 1) == '0')
                end--;
            text.append('.').append(digits, 0, end);
        }
        return text.toString();
    }

    /**
     * @return the name, when it is a valid XML name with no colon.
     */
    public static String verifyNCName(String name) {
        if (name == null)
            throw new ArgumentNullException("name");
        if (name.length() == 0)
            throw new ArgumentNullException("name", new XmlException("The empty string '' is not a valid local name."));
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean start = Character.isLetter(c) || c == '_';
            if (!(start || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.' || c == '\u00B7'
                    || Character.getType(c) == Character.NON_SPACING_MARK || Character.getType(c) == Character.COMBINING_SPACING_MARK))))
                throw new XmlException("Invalid name character in '{0}'. The '{1}' character, hexadecimal value 0x{2}, cannot be included in a name.",
                        new String[]{name, String.valueOf(c), Integer.toHexString(c).toUpperCase()});
        }
        return name;
    }

    /**
     * @return the text as a URI reference, after checking that it is one.
     */
    public static java.net.URI toUri(String text) {
        if (text != null) {
            text = text.trim();
            try {
                return new java.net.URI(text);
            } catch (java.net.URISyntaxException e) {
                // a reference with characters that need escaping is still a valid anyURI
            }
        }
        try {
            return new java.net.URI(null, text, null);
        } catch (java.net.URISyntaxException e) {
            throw new XmlException("The string '" + text + "' is not a valid Uri value.");
        }
    }
}
