/*
 * Defines two package-private int codes for latitude reference and registers them with EnumBase as
 * Integer values. The decimal longs at registration equal the hexadecimal fields: 78 is 0x004E and
 * 83 is 0x0053.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

final class LatitudeRef extends EnumBase {
    /**
     North
     */
    
    public static final int North = 0x004E;
    
    /**
     South = 0x0053
     */
    
    public static final int South = 0x0053;
    static {
        // Any change to a field must be repeated here, because nothing ties the two numbers
        // together.
        EnumBase.register(new SimpleEnumInfo(LatitudeRef.class, Integer.class) {
            {
                addValue("North", 78L);
                addValue("South", 83L);
            }
        });
    }
    
    /**
     * Private constructor; the class only holds constants.
     */
    private LatitudeRef() {
        
    }
}
