/*
 * Lists the DotCode encoding modes with codes 0 to 2, AUTO being 0, as getValue returns them.
 */
package com.aspose.barcode.generation;

/**
 * DotCode encoding modes.
 */
public enum DotCodeEncodeMode
{
    AUTO(0),
    BYTES(1),
    EXTENDED_CODETEXT(2);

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
