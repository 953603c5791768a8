/*
 * Lists the Mailmark 2D sizes, each carrying a fixed int code that getValue returns.
 */
package com.aspose.barcode.complexbarcode;

/**
 * Royal Mail Mailmark 2D sizes.
 */
public enum Mailmark2DType
{
    /**
     * AUTO holds code 0; the three sizes take 1 to 3.
     */
    AUTO(0),
    TYPE_7(1),
    TYPE_9(2),
    TYPE_29(3);

    private final int value;

    private Mailmark2DType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
