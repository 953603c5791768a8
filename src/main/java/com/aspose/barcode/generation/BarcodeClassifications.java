/*
 * Lists the barcode classifications with codes 0 to 3; BarcodeType tags each type with one, and
 * isTwoD tests it.
 */
package com.aspose.barcode.generation;

/**
 * Kinds of barcode types.
 */
public enum BarcodeClassifications
{
    NONE(0),
    TYPE_1D(1),
    TYPE_2D(2),
    POSTAL(3);

    private final int value;

    private BarcodeClassifications(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
