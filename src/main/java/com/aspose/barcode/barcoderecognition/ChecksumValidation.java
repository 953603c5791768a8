/*
 * Lists the checksum choices for recognition; getValue returns each constant's fixed integer code,
 * DEFAULT being 0.
 */
package com.aspose.barcode.barcoderecognition;

/**
 * Whether recognition checks a checksum.
 */
public enum ChecksumValidation
{
    DEFAULT(0),
    ON(1),
    OFF(2);

    private final int value;

    private ChecksumValidation(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
