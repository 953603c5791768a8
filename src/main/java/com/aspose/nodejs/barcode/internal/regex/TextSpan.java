/*
 * Describes a slice of a stored text by its start and length. getValue extracts that slice, and it
 * returns the empty string when no text is stored.
 */
package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class TextSpan {
    private int start;

    private int length;

    private String text;

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public String getValue() {
        return text == null ? StringUtil.EMPTY : StringUtil.substring(text, start, length);
    }

    @Override
    public String toString() {
        return getValue();
    }

    TextSpan(String text) {
        // This form sets the start to 0 and the length to 0.
        this(text, 0, 0);
    }

    TextSpan(String text, int start, int length) {
        this.text = text;
        this.start = start;
        this.length = length;
    }

    String getRawText() {
        return text;
    }
}
