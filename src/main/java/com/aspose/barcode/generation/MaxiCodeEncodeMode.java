/*
 * Lists the MaxiCode encoding modes, AUTO first, with int codes 0 to 5 that getValue returns.
 */
package com.aspose.barcode.generation;

/**
 * MaxiCode encoding modes.
 */
public enum MaxiCodeEncodeMode
{
    AUTO(0),
    BYTES(1),
    EXTENDED_CODETEXT(2),
    EXTENDED(3),
    BINARY(4),
    ECI(5);

    private final int value;

    private MaxiCodeEncodeMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
