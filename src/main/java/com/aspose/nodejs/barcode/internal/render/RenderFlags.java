/*
 * Declares only public static final int constants, flag values and named pixel-format codes, with
 * no state or methods.
 */
package com.aspose.nodejs.barcode.internal.render;

public class RenderFlags {
    /**
     * Zero, so it is the value with no flag bits set.
     */
    public static final int UNDEFINED = 0;
    public static final int MAX = 15;
    /**
     * INDEXED, GDI, ALPHA, PALPHA, EXTENDED and CANONICAL are each a distinct power of two (2^16
     * through 2^21), so they combine with bitwise OR without overlapping.
     */
    public static final int INDEXED = 65536;
    public static final int GDI = 131072;
    public static final int FORMAT_16BPP_RGB555 = 135173;
    public static final int FORMAT_16BPP_RGB565 = 135174;
    public static final int FORMAT_24BPP_RGB = 137224;
    public static final int FORMAT_32BPP_RGB = 139273;
    public static final int FORMAT_1BPP_INDEXED = 196865;
    public static final int FORMAT_4BPP_INDEXED = 197634;
    public static final int FORMAT_8BPP_INDEXED = 198659;
    public static final int ALPHA = 262144;
    public static final int FORMAT_16BPP_ARGB1555 = 397319;
    public static final int PALPHA = 524288;
    public static final int FORMAT_32BPP_PARGB = 925707;
    public static final int EXTENDED = 1048576;
    public static final int FORMAT_16BPP_GRAYSCALE = 1052676;
    public static final int FORMAT_48BPP_RGB = 1060876;
    public static final int FORMAT_64BPP_PARGB = 1851406;
    public static final int CANONICAL = 2097152;
    public static final int FORMAT_32BPP_ARGB = 2498570;
    public static final int FORMAT_64BPP_ARGB = 3424269;
    /**
     * Constants are listed in ascending value except this last one, which is smaller than all but
     * UNDEFINED and MAX.
     */
    public static final int FORMAT_32BPP_CMYK = 8207;
}
