/*
 * Defines the ECI encoding identifiers as int constants and registers each name and value pair
 * with EnumBase in a static initializer, so the shared enum helpers can map a name to its number
 * and back. The class cannot be instantiated; callers use the constants directly, and an unset int
 * field defaults to NONE.
 */
package com.aspose.barcode.generation;

/**
 * Specifies ECI encodings.
 */
public final class ECIEncodings extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /**
     * The values are not contiguous: no constant uses 1, 2, 14 or 19, and INVARIANT, BINARY and
     * NONE sit outside the 3 to 35 run.
     */
    public static final int ISO_8859_1 = 3;
    public static final int ISO_8859_2 = 4;
    public static final int ISO_8859_3 = 5;
    public static final int ISO_8859_4 = 6;
    public static final int ISO_8859_5 = 7;
    public static final int ISO_8859_6 = 8;
    public static final int ISO_8859_7 = 9;
    public static final int ISO_8859_8 = 10;
    public static final int ISO_8859_9 = 11;
    public static final int ISO_8859_10 = 12;
    public static final int ISO_8859_11 = 13;
    public static final int ISO_8859_13 = 15;
    public static final int ISO_8859_14 = 16;
    public static final int ISO_8859_15 = 17;
    public static final int ISO_8859_16 = 18;
    public static final int Shift_JIS = 20;
    public static final int Win1250 = 21;
    public static final int Win1251 = 22;
    public static final int Win1252 = 23;
    public static final int Win1256 = 24;
    public static final int UTF16BE = 25;
    public static final int UTF8 = 26;
    public static final int US_ASCII = 27;
    public static final int Big5 = 28;
    public static final int GB2312 = 29;
    public static final int EUC_KR = 30;
    public static final int GBK = 31;
    public static final int GB18030 = 32;
    public static final int UTF16LE = 33;
    public static final int UTF32BE = 34;
    public static final int UTF32LE = 35;
    public static final int INVARIANT = 170;
    public static final int BINARY = 899;
    /**
     * NONE is 0, which is also the value an unassigned int field holds, such as eciEncoding in the
     * settings classes.
     */
    public static final int NONE = 0;

    /**
     * Runs once, when the class is first initialized; EnumBase knows these names and values only
     * after this block has run.
     */
    static
    {
        // Integer.class declares the underlying type, the values are passed as longs, and each
        // registered name is spelled exactly like its constant field.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ECIEncodings.class,
                Integer.class)
        {
            {
                addValue("ISO_8859_1", 3L);
                addValue("ISO_8859_2", 4L);
                addValue("ISO_8859_3", 5L);
                addValue("ISO_8859_4", 6L);
                addValue("ISO_8859_5", 7L);
                addValue("ISO_8859_6", 8L);
                addValue("ISO_8859_7", 9L);
                addValue("ISO_8859_8", 10L);
                addValue("ISO_8859_9", 11L);
                addValue("ISO_8859_10", 12L);
                addValue("ISO_8859_11", 13L);
                addValue("ISO_8859_13", 15L);
                addValue("ISO_8859_14", 16L);
                addValue("ISO_8859_15", 17L);
                addValue("ISO_8859_16", 18L);
                addValue("Shift_JIS", 20L);
                addValue("Win1250", 21L);
                addValue("Win1251", 22L);
                addValue("Win1252", 23L);
                addValue("Win1256", 24L);
                addValue("UTF16BE", 25L);
                addValue("UTF8", 26L);
                addValue("US_ASCII", 27L);
                addValue("Big5", 28L);
                addValue("GB2312", 29L);
                addValue("GBK", 31L);
                addValue("UTF16LE", 33L);
                addValue("UTF32BE", 34L);
                addValue("UTF32LE", 35L);
                addValue("INVARIANT", 170L);
                addValue("BINARY", 899L);
                // GB18030, EUC_KR and NONE are registered after the others rather than in value
                // order; all 34 declared constants are registered exactly once.
                addValue("GB18030", 32L);
                addValue("EUC_KR", 30L);
                addValue("NONE", 0L);
            }
        });
    }

    /**
     * The private constructor leaves the class as a holder of constants only.
     */
    private ECIEncodings() {}
}
