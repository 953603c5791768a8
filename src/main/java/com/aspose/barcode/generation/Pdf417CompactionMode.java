/*
 * Lists the PDF417 compaction modes with codes 0 to 2, AUTO being 0. getValue returns the code.
 */
package com.aspose.barcode.generation;

/**
 * PDF417 compaction modes.
 */
public enum Pdf417CompactionMode
{
    AUTO(0),
    TEXT(1),
    NUMERIC(2);

    private final int value;

    private Pdf417CompactionMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
