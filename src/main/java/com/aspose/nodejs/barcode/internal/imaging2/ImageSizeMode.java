package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Get or set an image size mode
 
*/
public final class ImageSizeMode extends EnumBase {
    /** 
     No specific size mode.
     
    */
    public final static int NONE = 0;
    /** 
     Big rectangular size mode
     
    */
    public final static int BIG_RECTANGULAR = 1;
    /** 
     Small rectangular size mode
     
    */
    public final static int SMALL_RECTANGULAR = 2;

    private ImageSizeMode() {
    }

    static {
        // Pairs each size mode constant with its name; the values run 0 to 2.
        register(new SimpleEnumInfo(ImageSizeMode.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("BigRectangular", BIG_RECTANGULAR);
                addValue("SmallRectangular", SMALL_RECTANGULAR);
            }
        });
    }
}
