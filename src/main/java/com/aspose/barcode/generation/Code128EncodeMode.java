package com.aspose.barcode.generation;

/**
 * Code128 code sets.
 */
public enum Code128EncodeMode
{
    AUTO(0);

    private final int value;

    private Code128EncodeMode(int value)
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
    public static Code128EncodeMode fromValue(int value)
    {
        for (Code128EncodeMode item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
