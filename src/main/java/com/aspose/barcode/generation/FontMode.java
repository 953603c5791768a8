package com.aspose.barcode.generation;

/**
 * Whether the codetext font size is chosen automatically.
 */
public enum FontMode
{
    AUTO(0),
    MANUAL(1);

    private final int value;

    private FontMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
