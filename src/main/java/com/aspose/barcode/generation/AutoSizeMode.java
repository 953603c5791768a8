package com.aspose.barcode.generation;

/**
 * How the barcode is fitted into a fixed image size.
 */
public enum AutoSizeMode
{
    NONE(0),
    NEAREST(1),
    INTERPOLATION(2);

    private final int value;

    private AutoSizeMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
