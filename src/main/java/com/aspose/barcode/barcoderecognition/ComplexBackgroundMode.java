package com.aspose.barcode.barcoderecognition;

/**
 * Whether images with complex backgrounds are read.
 */
public enum ComplexBackgroundMode
{
    DISABLED(0),
    ENABLED(1);

    private final int value;

    private ComplexBackgroundMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static ComplexBackgroundMode fromValue(int value)
    {
        for (ComplexBackgroundMode item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
