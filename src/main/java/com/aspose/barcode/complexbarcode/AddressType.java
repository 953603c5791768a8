package com.aspose.barcode.complexbarcode;

/**
 * How an address is given: by street, house number, postal code and town (structured), by two
 * free address lines (combined elements), not yet known, or by both at once (conflicting).
 */
public enum AddressType
{
    UNDETERMINED(0),
    STRUCTURED(1),
    COMBINED_ELEMENTS(2),
    CONFLICTING(3);

    private final int value;

    private AddressType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
