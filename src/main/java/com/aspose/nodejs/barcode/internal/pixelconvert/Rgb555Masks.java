/*
 * Bit fields of a 16-bit 5-5-5 pixel, and the factor that stretches 0-31 to 0-255.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

public class Rgb555Masks {
    public static final int redMask = 0x7C00;
    public static final int greenMask = 0x03E0;
    public static final int blueMask = 0x001F;
    public static final double channelScale = 8.225806451612904;
}
