package com.aspose.barcode.barcoderecognition;

/**
 * How much effort recognition spends.
 */
public enum BarcodeQualityMode
{
    LOW(0),
    NORMAL(1),
    HIGH(2);

    private final int value;

    private BarcodeQualityMode(int value)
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
    public static BarcodeQualityMode fromValue(int value)
    {
        for (BarcodeQualityMode item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
