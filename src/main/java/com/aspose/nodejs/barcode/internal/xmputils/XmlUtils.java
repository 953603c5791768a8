/*
 * Static helpers for XML text. normalize escapes through XmlEscaper, stripPrefix removes a leading
 * xmlns: from namespace declaration names, and escapeXml replaces the five markup characters with
 * entities.
 */
package com.aspose.nodejs.barcode.internal.xmputils;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmlescape.XmlEscaper;

public class XmlUtils {

    public static String normalize(String value, boolean isAttribute) {
        return XmlEscaper.escape(value);
    }

    /**
     * Example: "xmlns:dc" splits into "xmlns" and "dc" and returns "dc". Later parts are joined
     * with no colon, so "xmlns:a:b" gives "ab". Names without the prefix come back unchanged.
     */
    public static String stripPrefix(String name) {
        if (StringUtil.startsWith(name, "xmlns:")) {
            String[] array = StringUtil.splitChars(name, new char[]{':'});
            String newVal = StringUtil.EMPTY;
            for (int i = 1; i < array.length; i++) {
                newVal = StringUtil.concat2(newVal, array[i]);
            }
            return newVal;
        } else {
            return name;
        }
    }

    private static String escapeXml(String value) {
        // A null or empty value is returned as is.
        if (StringUtil.isNullOrEmpty(value))
            return value;
        // '&' goes first so the entities added below are not escaped again
        value = StringUtil.replaceText(value,"&", "&amp;");
        value = StringUtil.replaceText(value, "'", "&apos;");
        value = StringUtil.replaceText(value, "<", "&lt;");
        value = StringUtil.replaceText(value, ">", "&gt;");
        value = StringUtil.replaceText(value, "\"", "&quot;");
        return value;
    }
}
