package com.aspose.barcode.generation;

/**
 * PDF417 encoding modes.
 */
public enum Pdf417EncodeMode
{
    AUTO(0);

    private final int value;

    private Pdf417EncodeMode(int value)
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
    public static Pdf417EncodeMode fromValue(int value)
    {
        for (Pdf417EncodeMode item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
