/*
 * Lists the colour notations for SVG output (RGB, HSL and their alpha forms) with codes 0 to 3.
 */
package com.aspose.barcode.generation;

/**
 * How colours are written in SVG.
 */
public enum SvgColorMode
{
    RGB(0),
    HSL(1),
    RGBA(2),
    HSLA(3);

    private final int value;

    private SvgColorMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
