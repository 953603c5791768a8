package com.aspose.barcode.barcoderecognition;

/**
 * Tables that decode the customer information field of a postal barcode.
 */
public enum CustomerInformationInterpretingType
{
    C_TABLE(0),
    N_TABLE(1);

    private final int value;

    private CustomerInformationInterpretingType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
