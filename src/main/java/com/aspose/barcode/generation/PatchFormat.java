/*
 * Lists the page formats a patch code can be laid out on, PATCH_ONLY as 0 and the four page sizes
 * as 1 to 4.
 */
package com.aspose.barcode.generation;

/**
 * Page formats of a patch code.
 */
public enum PatchFormat
{
    PATCH_ONLY(0),
    A4(1),
    A4_LANDSCAPE(2),
    US_LETTER(3),
    US_LETTER_LANDSCAPE(4);

    private final int value;

    private PatchFormat(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
