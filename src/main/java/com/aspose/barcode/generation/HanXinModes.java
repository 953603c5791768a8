package com.aspose.barcode.generation;

/**
 * Modes for Han Xin Code barcode.
 */
public enum HanXinModes
{
    /**
     * Automatically select encoding.
     */
    AUTO(0),

    /**
     * Numeric encoding.
     */
    NUMERIC(1),

    /**
     * Text encoding.
     */
    TEXT(2),

    /**
     * Binary encoding.
     */
    BINARY(3),

    /**
     * Common Chinese encoding, region 1.
     */
    COMMON_CHINESE_REGION_ONE(4),

    /**
     * Common Chinese encoding, region 2.
     */
    COMMON_CHINESE_REGION_TWO(5),

    /**
     * The Chinese characters encoding in two - bytes form of GB18030.
     */
    GB_18030_TWO_BYTE(6),

    /**
     * The Chinese characters encoding in four - bytes form of GB18030.
     */
    GB_18030_FOUR_BYTE(7),

    /**
     * Extended channel interpretation.
     */
    ECI(8),

    /**
     * Unicode encoding.
     */
    UNICODE(9),

    /**
     * Gs1 encoding.
     */
    GS_1(10),

    /**
     * URI encoding.
     */
    URI(11);

    /**
     * Explicit mode code, from 0 for AUTO to 11 for URI. Read it through getValue rather than
     * ordinal(), so reordering the constants keeps the codes.
     */
    private final int value;

    private HanXinModes(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

}
