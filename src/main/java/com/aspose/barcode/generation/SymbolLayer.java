package com.aspose.barcode.generation;

/**
 * A CMYK colour, each ink from 0 to 100 percent, used when a barcode is saved as PDF.
 */
public class SymbolLayer
{
    public int cyan;
    public int magenta;
    public int yellow;
    public int black;

    public SymbolLayer(int cyan, int magenta, int yellow, int black)
    {
        this.cyan = cyan;
        this.magenta = magenta;
        this.yellow = yellow;
        this.black = black;
    }
}
