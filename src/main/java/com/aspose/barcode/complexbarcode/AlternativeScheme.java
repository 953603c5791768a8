/*
 * Wraps one instruction string, which the Swiss QR codetext writes as its own line after the bill
 * information.
 */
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

    /**
     * Two schemes are equal when their instructions match, two nulls counting as a match; hashCode
     * uses the same field, so equal schemes hash alike.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof AlternativeScheme
            && java.util.Objects.equals(instruction, ((AlternativeScheme) obj).instruction);
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hashCode(instruction);
    }
}
