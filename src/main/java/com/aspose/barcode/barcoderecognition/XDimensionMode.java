package com.aspose.barcode.barcoderecognition;

/**
 * The bar width that recognition expects.
 */
public enum XDimensionMode
{
    AUTO(0),
    SMALL(1),
    NORMAL(2),
    LARGE(3),
    USE_MINIMAL_X_DIMENSION(4);

    private final int value;

    private XDimensionMode(int value)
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
    public static XDimensionMode fromValue(int value)
    {
        for (XDimensionMode item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
