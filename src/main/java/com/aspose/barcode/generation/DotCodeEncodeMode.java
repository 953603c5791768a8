package com.aspose.barcode.generation;

/**
 * DotCode encoding modes.
 */
public enum DotCodeEncodeMode
{
    AUTO(0);

    private final int value;

    private DotCodeEncodeMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
