package com.aspose.barcode.generation;

/**
 * QR error correction levels.
 */
public enum QRErrorLevel
{
    LEVEL_L(0),
    LEVEL_M(1),
    LEVEL_Q(2),
    LEVEL_H(3);

    private final int value;

    private QRErrorLevel(int value)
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
    public static QRErrorLevel fromValue(int value)
    {
        for (QRErrorLevel item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
