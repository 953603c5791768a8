/*
 * Lists which QR variant to draw (AUTO, forced QR or forced MicroQR) with codes 0 to 2.
 */
package com.aspose.barcode.generation;

/**
 * Which QR variant is drawn.
 */
public enum QREncodeType
{
    AUTO(0),
    FORCE_QR(1),
    FORCE_MICRO_QR(2);

    private final int value;

    private QREncodeType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
