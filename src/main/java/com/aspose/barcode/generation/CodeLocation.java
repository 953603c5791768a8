/*
 * Lists where the codetext is drawn, with codes 0 to 2; NONE is 2, not 0.
 */
package com.aspose.barcode.generation;

/**
 * Where the codetext is drawn.
 */
public enum CodeLocation
{
    BELOW(0),
    ABOVE(1),
    NONE(2);

    private final int value;

    private CodeLocation(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
