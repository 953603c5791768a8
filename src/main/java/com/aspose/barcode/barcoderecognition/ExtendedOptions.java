package com.aspose.barcode.barcoderecognition;

/**
 * Reading options of the Australia Post symbology: the table that decodes the customer
 * information field, and whether trailing filler bars are ignored with the C table.
 */
public class ExtendedOptions
{
    private CustomerInformationInterpretingType customerInformationInterpretingType = CustomerInformationInterpretingType.C_TABLE;
    private boolean ignoreEndingFillingPatternsForCTable;

    public ExtendedOptions()
    {
    }

    public ExtendedOptions(ExtendedOptions source)
    {
        this.customerInformationInterpretingType = source.customerInformationInterpretingType;
        this.ignoreEndingFillingPatternsForCTable = source.ignoreEndingFillingPatternsForCTable;
    }

    public CustomerInformationInterpretingType getCustomerInformationInterpretingType()
    {
        return customerInformationInterpretingType;
    }

    public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value)
    {
        customerInformationInterpretingType = value;
    }

    public boolean isIgnoreEndingFillingPatternsForCTable()
    {
        return ignoreEndingFillingPatternsForCTable;
    }

    public void setIgnoreEndingFillingPatternsForCTable(boolean value)
    {
        ignoreEndingFillingPatternsForCTable = value;
    }
}
