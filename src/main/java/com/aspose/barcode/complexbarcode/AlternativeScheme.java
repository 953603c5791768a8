package com.aspose.barcode.complexbarcode;

/**
 * A parameter line of another payment scheme carried in a Swiss QR bill.
 */
public class AlternativeScheme
{
    private String instruction;

    public AlternativeScheme(String instruction)
    {
        this.instruction = instruction;
    }

    public String getInstruction()
    {
        return instruction;
    }

    public void setInstruction(String value)
    {
        instruction = value;
    }
}
