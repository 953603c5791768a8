/*
 * Lists the DataMatrix error correction types with codes 0 to 6; ECC_AUTO is 0, and the numbered
 * types follow in ascending order.
 */
package com.aspose.barcode.generation;

/**
 * DataMatrix error correction types.
 */
public enum DataMatrixEccType
{
    ECC_AUTO(0),
    ECC_000(1),
    ECC_050(2),
    ECC_080(3),
    ECC_100(4),
    ECC_140(5),
    ECC_200(6);

    private final int value;

    private DataMatrixEccType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
