package com.aspose.barcode.generation;

/**
 * Units of measure, as in the .NET GraphicsUnit.
 */
public enum GraphicsUnit
{
    WORLD(0),
    DISPLAY(1),
    PIXEL(2),
    POINT(3),
    INCH(4),
    DOCUMENT(5),
    MILLIMETER(6);

    private final int value;

    private GraphicsUnit(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
