package com.aspose.barcode.barcoderecognition;

/**
 * How much deconvolution recognition applies.
 */
public enum DeconvolutionMode
{
    FAST(0),
    NORMAL(1),
    SLOW(2);

    private final int value;

    private DeconvolutionMode(int value)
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
    public static DeconvolutionMode fromValue(int value)
    {
        for (DeconvolutionMode item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
