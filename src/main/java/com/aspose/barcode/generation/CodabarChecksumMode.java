/*
 * Lists the two Codabar checksum kinds: MOD_10 has code 0 and MOD_16 has code 1.
 */
package com.aspose.barcode.generation;

/**
 * Codabar checksum kinds.
 */
public enum CodabarChecksumMode
{
    MOD_10(0),
    MOD_16(1);

    private final int value;

    private CodabarChecksumMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
