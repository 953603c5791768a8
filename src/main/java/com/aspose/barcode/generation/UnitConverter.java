package com.aspose.barcode.generation;

/**
 * Converts a size between pixels and the units of GraphicsUnit at a given resolution. PIXEL,
 * WORLD and DISPLAY sizes are taken as pixels.
 */
final class UnitConverter
{
    private UnitConverter()
    {
    }

    /**
     * Pixels in one unit at the given dots per inch.
     */
    private static float pixelsPerUnit(GraphicsUnit unit, float dpi)
    {
        switch (unit)
        {
            case INCH:
                return dpi;
            case MILLIMETER:
                return dpi / 25.4f;
            case POINT:
                return dpi / 72f;
            case DOCUMENT:
                return dpi / 300f;
            default:
                return 1f;
        }
    }

    static float toPixels(GraphicsUnit unit, float dpi, float size)
    {
        return size * pixelsPerUnit(unit, dpi);
    }

    static float fromPixels(GraphicsUnit unit, float dpi, float pixels)
    {
        return pixels / pixelsPerUnit(unit, dpi);
    }

    /**
     * Converts a length in millimeters, such as a page size, to the given unit.
     */
    static float convert(GraphicsUnit unit, float dpi, double millimeters)
    {
        return fromPixels(unit, dpi, toPixels(GraphicsUnit.MILLIMETER, dpi, (float) millimeters));
    }
}
