/*
 * Lists the DataMatrix encoding modes with fixed codes 0 to 7, AUTO first, each returned unchanged
 * by getValue.
 */
package com.aspose.barcode.generation;

/**
 * DataMatrix encoding modes.
 */
public enum DataMatrixEncodeMode
{
    AUTO(0),
    ASCII(1),
    C40(2),
    TEXT(3),
    ANSIX12(4),
    EDIFACT(5),
    BASE_256(6),
    EXTENDED_CODETEXT(7);

    private final int value;

    private DataMatrixEncodeMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
