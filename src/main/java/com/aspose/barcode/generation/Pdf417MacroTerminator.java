package com.aspose.barcode.generation;

/**
 * Whether a Macro PDF417 segment ends with a terminator.
 */
public enum Pdf417MacroTerminator
{
    AUTO(0),
    SET(1);

    private final int value;

    private Pdf417MacroTerminator(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
