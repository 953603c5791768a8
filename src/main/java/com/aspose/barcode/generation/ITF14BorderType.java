/*
 * Lists the border kinds drawn around an ITF14 barcode with int codes 0 to 4, NONE being 0.
 */
package com.aspose.barcode.generation;

/**
 * Border drawn around an ITF14 barcode.
 */
public enum ITF14BorderType
{
    NONE(0),
    FRAME(1),
    BAR(2),
    FRAME_OUT(3),
    BAR_OUT(4);

    private final int value;

    private ITF14BorderType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
