package com.aspose.nodejs.barcode.internal.xmlescape;

/**
 * Escapes text for XML content and attribute values.
 */
public final class XmlEscaper {
    private XmlEscaper() {
    }

    /**
     * The text with &amp;, &lt;, &gt;, &quot; and &apos; replaced by their entities; null stays
     * null.
     */
    public static String escape(String value) {
        if (value == null)
            return null;
        StringBuilder escaped = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
