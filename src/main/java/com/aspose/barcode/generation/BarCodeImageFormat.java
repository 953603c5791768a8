package com.aspose.barcode.generation;

/**
 * Image formats that a barcode is saved in.
 */
public enum BarCodeImageFormat
{
    BMP(0),
    GIF(1),
    JPEG(2),
    PNG(3),
    TIFF(4),
    TIFF_IN_CMYK(5),
    EMF(6),
    SVG(7),
    PDF(8);

    private final int value;

    private BarCodeImageFormat(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
