/*
 * Holds a color as red, green, blue and alpha signed bytes and always reports four bytes; the
 * flagged, shape and styled array records embed it as their color.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public class ColorRecord extends BaseRecord {

    public byte red;

    public byte green;

    public byte blue;

    public byte alpha;

    public ColorRecord() {
        this.red = 0;
        this.green = 0;
        this.blue = 0;
        this.alpha = 0;
    }

    ColorRecord (byte red, byte green, byte blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = 0;
    }

    /**
     * Each channel is narrowed with a byte cast, so a channel of 200 is stored as -56; alpha stays
     * 0 whatever the source color holds.
     */
    public ColorRecord (Color2 color) {
        red = (byte) color.getRed();
        green = (byte) color.getGreen();
        blue = (byte) color.getBlue();
        alpha = 0;
    }

    @Override
    public int size () {
        return Integer.BYTES;
    }
}
