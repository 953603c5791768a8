/*
 * Lists the Aztec encoding modes, each holding a fixed integer code from 0 to 5 that getValue
 * returns.
 */
package com.aspose.barcode.generation;

/**
 * Aztec encoding modes.
 */
public enum AztecEncodeMode
{
    AUTO(0),
    BYTES(1),
    EXTENDED_CODETEXT(2),
    EXTENDED(3),
    BINARY(4),
    ECI(5);

    private final int value;

    private AztecEncodeMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
