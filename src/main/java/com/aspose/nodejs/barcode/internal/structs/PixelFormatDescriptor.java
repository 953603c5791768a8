package com.aspose.nodejs.barcode.internal.structs;

/**
 * The leading fields of an OpenGL pixel format descriptor, as an EMF record carries it.
 */
public class PixelFormatDescriptor {
    /** Pixels hold red, green, blue and alpha values. */
    public static final int TYPE_RGBA = 0;
    /** Pixels hold indexes into a colour table. */
    public static final int TYPE_COLOR_INDEX = 1;

    public short size;
    public short version;
    public int flags;
    public int pixelType;
}
