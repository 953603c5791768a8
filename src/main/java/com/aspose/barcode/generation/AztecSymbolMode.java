/*
 * Lists the Aztec symbol kinds with fixed integer codes 0 to 3, read back through getValue.
 */
package com.aspose.barcode.generation;

/**
 * Aztec symbol kinds.
 */
public enum AztecSymbolMode
{
    AUTO(0),
    COMPACT(1),
    FULL_RANGE(2),
    RUNE(3);

    private final int value;

    private AztecSymbolMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
