package com.aspose.barcode.generation;

/**
 * Line style of the image border.
 */
public enum BorderDashStyle
{
    SOLID(0);

    private final int value;

    private BorderDashStyle(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
