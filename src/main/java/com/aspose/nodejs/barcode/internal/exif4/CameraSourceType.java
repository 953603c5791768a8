/*
 * Lists four byte codes for the kind of device an image came from and registers each name and
 * value with EnumBase under the Byte type. The registered numbers run 0 to 3 with no gaps, in the
 * same order as the fields.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

public final class CameraSourceType extends EnumBase {
    /**
     Others
     */
    
    public static final byte Others = 0;
    
    /**
     Film scanner
     */
    
    public static final byte FilmScanner = 1;
    
    /**
     reflection print scanner
     */
    
    public static final byte ReflexionPrintScanner = 2;
    
    /**
     Digital still camera
     */
    
    public static final byte DigitalStillCamera = 3;
    static {
        // The anonymous subclass's instance initialiser fills in the values before register
        // receives the object, so the info is complete when it is handed over.
        EnumBase.register(new SimpleEnumInfo(CameraSourceType.class, Byte.class) {
            {
                addValue("Others", 0L);
                addValue("FilmScanner", 1L);
                addValue("ReflexionPrintScanner", 2L);
                addValue("DigitalStillCamera", 3L);
            }
        });
    }
    
    /**
     * Private, so the class cannot be created from outside; only its constants are used.
     */
    private CameraSourceType() {
        
    }
}
