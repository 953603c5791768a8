/*
 * Lists the GS1 composite 2D component types, AUTO and CC_A to CC_C, with codes 0 to 3.
 */
package com.aspose.barcode.generation;

/**
 * GS1 composite 2D component types.
 */
public enum TwoDComponentType
{
    AUTO(0),
    CC_A(1),
    CC_B(2),
    CC_C(3);

    private final int value;

    private TwoDComponentType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
