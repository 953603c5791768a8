/*
 * Event data holding one text string, fixed at construction and read through getText.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.math.Sentinel2;

public class TextArgs extends Sentinel2 {
    private final String text;

    public TextArgs(String s) {
        text = s;
    }

    public String getText() {
        return text;
    }
}
