package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Specifies measurement units.
 */
public final class MeasureUnit extends EnumBase {
	/**
     * Size in document units.
     */
    public final static int Document = 5;

    /**
     * Size in inches.
     */
    public final static int Inch = 4;

    /**
     * Size in pixels.
     */
    public final static int Pixel = 2;

    /**
     * Size in points. One point is 1/72 inch.
     */
    public final static int Point = 3;

    /**
     * Size in millimeter units.
     */
    public final static int Millimeter = 6;

    /**
     * Size in GDI-compatible units.
     */
    public final static int GdiCompatible = 7;

    /**
     * Values run from 2 to 7 with gaps in meaning: Pixel 2, Point 3, Inch 4, Document 5,
     * Millimeter 6, GdiCompatible 7. No name is registered for 0 or 1.
     */
    static 
   	{
       EnumBase.register(new EnumBase.SimpleEnumInfo(MeasureUnit.class, Integer.class) 
       {
           { 
               addValue("Document", Document);
               addValue("GdiCompatible", GdiCompatible);
               addValue("Inch", Inch);
               addValue("Millimeter", Millimeter);
               addValue("Pixel", Pixel);
               addValue("Point", Point);
           }
       });   		
   	}	 
}
