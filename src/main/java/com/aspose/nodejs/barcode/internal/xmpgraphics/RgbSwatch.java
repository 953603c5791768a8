/*
 * Represents an RGB color swatch that holds red, green and blue as bytes. There is no range check,
 * because the byte type bounds each value. The no-argument constructor passes mode 2, the RGB code
 * of ColorSpace2, to SwatchMetadata. toXmpString adds the red, green and blue elements after the
 * base's property elements.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

import com.aspose.nodejs.barcode.internal.math.Bytes;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpgraphics.SwatchKeys.RgbKeys;

public final class RgbSwatch extends SwatchMetadata {
    /**
     * Java bytes are signed, so channel values above 127 are held as negatives; for example, 200
     * is held as -56.
     */
    private byte red;
    private byte green;
    private byte blue;

    public RgbSwatch() {
        super(2);
    }

    public RgbSwatch(byte red, byte green, byte blue) {
        this();
        this.setRed(red);
        this.setGreen(green);
        this.setBlue(blue);
    }

    public final byte getRed() {
        return this.red;
    }

    public final void setRed(byte value) {
        this.red = value;
    }

    public final byte getGreen() {
        return this.green;
    }

    public final void setGreen(byte value) {
        this.green = value;
    }

    public final byte getBlue() {
        return this.blue;
    }

    public final void setBlue(byte value) {
        this.blue = value;
    }

    @Override
    public String toXmpString() {
        MutableStringBuilder sb = new MutableStringBuilder();
        sb.append(super.toXmpString());
        // Bytes.toByteString produces the element text for each channel.
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{RgbKeys.RED, Bytes.toByteString(this.getRed()), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{RgbKeys.GREEN, Bytes.toByteString(this.getGreen()), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{RgbKeys.BLUE, Bytes.toByteString(this.getBlue()), Character.valueOf('\n')});
        return sb.toString();
    }
}
