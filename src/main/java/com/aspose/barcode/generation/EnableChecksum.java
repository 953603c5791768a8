package com.aspose.barcode.generation;

/**
 * Whether a checksum is added to the codetext.
 */
public enum EnableChecksum
{
    DEFAULT(0),
    YES(1),
    NO(2);

    private final int value;

    private EnableChecksum(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
