/*
 * Lists the DataMatrix symbol sizes this enum offers: AUTO with code 0 and three fixed sizes with
 * codes 1 to 3.
 */
package com.aspose.barcode.generation;

/**
 * DataMatrix symbol sizes.
 */
public enum DataMatrixVersion
{
    AUTO(0),
    ECC200_24x24(1),
    ECC200_32x32(2),
    ECC200_16x48(3);

    private final int value;

    private DataMatrixVersion(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
