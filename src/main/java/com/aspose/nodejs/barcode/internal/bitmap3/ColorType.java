package com.aspose.nodejs.barcode.internal.bitmap3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 Represents the color type used in the PNG image.
*/
public final class ColorType extends EnumBase {
    /**
     * The values are the PNG color type codes. 1 and 5 are not PNG color types.
     */
    static
    {
        register(new SimpleEnumInfo(ColorType.class, Integer.class){{
            addValue("Grayscale", grayscale);
            addValue("Truecolor", truecolor);
            addValue("IndexedColor", indexedColor);
            addValue("GrayscaleWithAlpha", grayscaleWithAlpha);
            addValue("TruecolorWithAlpha", truecolorWithAlpha);
        }});
    }
    
    /**
     Grayscale color type.
    */
    public static final int grayscale = 0;
    
    /**
     Truecolor color type.
    */
    public static final int truecolor = 2;
    
    /**
     Indexed color color type.
    */
    public static final int indexedColor = 3;
    
    /**
     Grayscale with alpha color type.
    */
    public static final int grayscaleWithAlpha = 4;
    
    /**
     Truecolor with alpha color type.
    */
    public static final int truecolorWithAlpha = 6;
    
    private ColorType() {
    }
}
