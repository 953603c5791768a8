package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import java.awt.Color;

/**
 * Internal class, contains basic properties specialized for working with colors
 */
public class ColorOptions {

    private int padding;
    /**
     * Stored as a packed ARGB int. Padding starts at 0.
     */
    private int backgroundColor = TileFactory.toArgb(Color.WHITE); // default is white

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
