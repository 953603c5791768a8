/*
 * Defines two package-private int codes for GPS correction status and registers them with EnumBase
 * under the Integer type. Only code in this package can refer to the class by name.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

final class GpsDifferential extends EnumBase {
    /**
     Without correction
     */
    
    public static final int WithoutCorrection = 0x0000;
    
    /**
     CorrectionApplied = 0x0001
     */
    
    public static final int CorrectionApplied = 0x0001;
    static {
        // The registered names and values, 0 and 1, match the fields one for one.
        EnumBase.register(new SimpleEnumInfo(GpsDifferential.class, Integer.class) {
            {
                addValue("WithoutCorrection", 0L);
                addValue("CorrectionApplied", 1L);
            }
        });
    }
    
    /**
     * Private, so the class cannot be created from outside; it only carries constants.
     */
    private GpsDifferential() {
        
    }
}
