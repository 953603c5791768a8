/*
 * Defines two package-private int codes for a GPS direction reference and registers them with
 * EnumBase under the Integer type. The registration gives them in decimal: 84 for 0x0054 and 77
 * for 0x004D.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

final class GpsDirectionRef extends EnumBase {
    /**
     True direction
     */
    
    public static final int TrueDirection = 0x0054;
    
    /**
     MagneticDirection = 0x004D
     */
    
    public static final int MagneticDirection = 0x004D;
    static {
        // The true-direction code is listed first even though its value, 84, is the larger of the
        // two.
        EnumBase.register(new SimpleEnumInfo(GpsDirectionRef.class, Integer.class) {
            {
                addValue("TrueDirection", 84L);
                addValue("MagneticDirection", 77L);
            }
        });
    }
    
    /**
     * Private constructor, since only the constants are used.
     */
    private GpsDirectionRef() {
        
    }
}
