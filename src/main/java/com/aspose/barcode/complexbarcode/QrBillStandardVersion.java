package com.aspose.barcode.complexbarcode;

/**
 * Versions of the Swiss QR bill standard: V2_0 is written as "0200".
 */
public enum QrBillStandardVersion
{
    V2_0(0);

    private final int value;

    private QrBillStandardVersion(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
