/*
 * Lists the MicroQR versions M1 to M4 plus AUTO, with codes 0 to 4. fromValue maps a code back to
 * its constant by scanning values().
 */
package com.aspose.barcode.generation;

/**
 * MicroQR versions.
 */
public enum MicroQRVersion
{
    AUTO(0),
    M1(1),
    M2(2),
    M3(3),
    M4(4);

    private final int value;

    private MicroQRVersion(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static MicroQRVersion fromValue(int value)
    {
        // A linear scan over the five constants, so fromValue(3) gives M3 and fromValue(5) gives
        // null.
        for (MicroQRVersion item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
