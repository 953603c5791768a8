/*
 * Lists the Han Xin encoding modes with fixed codes 0 to 5, AUTO first; HanXinSettings defaults to
 * AUTO.
 */
package com.aspose.barcode.generation;

/**
 * Han Xin codetext encoding modes.
 */
public enum HanXinEncodeMode
{
    AUTO(0),
    BINARY(1),
    ECI(2),
    EXTENDED(3),
    UNICODE(4),
    URI(5);

    private final int value;

    private HanXinEncodeMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
