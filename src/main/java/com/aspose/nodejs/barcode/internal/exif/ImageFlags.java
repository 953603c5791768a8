package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class ImageFlags extends EnumBase {
	/**
     * Specifies that image data has alpha information.
     */
    public final static int HasAlpha = 1;

    /**
     * Specifies that the image is grayscale.
     */
    public final static int GrayScale = 2;

    /**
     * Specifies that the image is halftone.
     */
    public final static int Halftone = 4;

    /**
     * Registered as a flag enum, since each value is a separate bit (1, 2, 4). For example,
     * HasAlpha | Halftone = 5.
     */
    static 
   	{
       EnumBase.register(new EnumBase.FlagEnumInfo(ImageFlags.class, Integer.class) 
       {
           { 
               addValue("GrayScale", GrayScale);
               addValue("Halftone", Halftone);
               addValue("HasAlpha", HasAlpha);
           }
       });   		
   	}	 	
}
