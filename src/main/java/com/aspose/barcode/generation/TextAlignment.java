/*
 * Lists the horizontal text alignments left, center and right with codes 0 to 2.
 */
package com.aspose.barcode.generation;

/**
 * Horizontal alignment of a text.
 */
public enum TextAlignment
{
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int value;

    private TextAlignment(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
