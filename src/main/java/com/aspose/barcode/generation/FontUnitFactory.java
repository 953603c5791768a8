package com.aspose.barcode.generation;

/**
 * Creates fonts from outside this package, whose FontUnit constructors are package-private.
 */
public final class FontUnitFactory
{
    private FontUnitFactory()
    {
    }

    public static FontUnit create(String familyName, float size, GraphicsUnit unit, float dpi, int style)
    {
        return new FontUnit(familyName, size, unit, dpi, style);
    }

    public static FontUnit copy(FontUnit source)
    {
        return new FontUnit(source);
    }
}
