/*
 * Bit values for text output options, first as final constants and then as plain FLAG_ fields.
 * Several names share one value.
 */
package com.aspose.nodejs.barcode.internal.constants2;

// Flag values.
public class StyleFlags
{

    // The ExtTextOut option names of the bits below.
    public static final int OPAQUE = 2;
    public static final int CLIPPED = 4;
    public static final int GLYPH_INDEX = 16;
    public static final int RTL_READING = 128;
    public static final int NO_BOUNDS = 256;
    /**
     * Same bit as NO_BOUNDS, 256, so a test for either flag cannot tell them apart.
     */
    public static final int OMIT_STYLE = 256;
    public static final int RECT_OPTION = 4;
    public static final int DEFAULT_TEXT_OPTIONS = 4;

    /**
     * The FLAG_ fields are not final, so they are not compile-time constants and cannot serve as
     * switch case labels.
     */
    public static int FLAG_2 = 2;

    public static int FLAG_4 = 4;

    public static int FLAG_16 = 16;

    public static int FLAG_128 = 128;

    public static int FLAG_256 = 256;

    public static int FLAG_512 = 512;

    public static int FLAG_1024 = 1024;

    public static int FLAG_2048 = 2048;

    public static int FLAG_4096 = 4096;

    public static int FLAG_8192 = 8192;

    public static int FLAG_4096_ALT = 4096;




}
