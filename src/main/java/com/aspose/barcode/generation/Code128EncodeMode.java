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
}
