/*
 * Converts between inches and meters; PIXELS_PER_METER equals DPI divided by METERS_PER_INCH, 96 /
 * 0.0254 ≈ 3779.53.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

class UnitConverter
{
    public static final double DPI = 96;
    
    public static final double METERS_PER_INCH = 0.0254;
    
    public static final double PIXELS_PER_METER = 3779.527559055118;
    
    /**
     * For example, 2 inches give 0.0508 meters.
     */
    public static double inchesToMeters(double inches)
    {
        return inches * METERS_PER_INCH;
    }
    
    public static double metersToInches(double meters)
    {
        return meters / METERS_PER_INCH;
    }
}
