/*
 * Defines two package-private int codes for longitude reference and registers them with EnumBase
 * as Integer values. The decimal longs at registration equal the hexadecimal fields: 69 is 0x0045
 * and 87 is 0x0057.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

final class LongitudeRef extends EnumBase {
    /**
     East
     */
    
    public static final int East = 0x0045;
    
    /**
     West = 0x0057
     */
    
    public static final int West = 0x0057;
    static {
        // Any change to a field must be repeated here, because nothing ties the two numbers
        // together.
        EnumBase.register(new SimpleEnumInfo(LongitudeRef.class, Integer.class) {
            {
                addValue("East", 69L);
                addValue("West", 87L);
            }
        });
    }
    
    /**
     * Private constructor; the class only holds constants.
     */
    private LongitudeRef() {
        
    }
}
