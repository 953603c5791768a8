package com.aspose.barcode.barcoderecognition;

/**
 * Whether inverted images are read.
 */
public enum InverseImageMode
{
    DISABLED(0),
    ENABLED(1);

    private final int value;

    private InverseImageMode(int value)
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
    public static InverseImageMode fromValue(int value)
    {
        for (InverseImageMode item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
