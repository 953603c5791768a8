package com.aspose.barcode.barcoderecognition;

/**
 * Reading options of the Australia Post symbology: the table that decodes the customer
 * information field, and whether trailing filler bars are ignored with the C table.
 */
public class ExtendedOptions
{
    private CustomerInformationInterpretingType customerInformationInterpretingType = CustomerInformationInterpretingType.C_TABLE;
    private boolean ignoreEndingFillingPatternsForCTable;
    private CustomerInformationDecoder customDecoder;

    public ExtendedOptions()
    {
    }

    public ExtendedOptions(ExtendedOptions source)
    {
        this.customerInformationInterpretingType = source.customerInformationInterpretingType;
        this.ignoreEndingFillingPatternsForCTable = source.ignoreEndingFillingPatternsForCTable;
        this.customDecoder = source.customDecoder;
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

    /**
     * When set, it decodes the customer information field and the interpreting type is not used.
     */
    public CustomerInformationDecoder getCustomDecoder()
    {
        return customDecoder;
    }

    public void setCustomDecoder(CustomerInformationDecoder value)
    {
        customDecoder = value;
    }
}
