/*
 * Lists the QR codetext encoding modes with codes 0 to 8 in declaration order, AUTO being 0.
 * getValue returns the code.
 */
package com.aspose.barcode.generation;

/**
 * QR codetext encoding modes.
 */
public enum QREncodeMode
{
    AUTO(0),
    BYTES(1),
    UTF_8_BOM(2),
    UTF_16_BEBOM(3),
    ECI_ENCODING(4),
    EXTENDED_CODETEXT(5),
    EXTENDED(6),
    BINARY(7),
    ECI(8);

    private final int value;

    private QREncodeMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
