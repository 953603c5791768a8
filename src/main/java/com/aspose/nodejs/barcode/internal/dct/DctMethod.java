/*
 * Integer constants for choosing the DCT algorithm, registered with EnumBase under the names Fast,
 * Slow and Float; the private constructor means no instances exist.
 */
package com.aspose.nodejs.barcode.internal.dct;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 Algorithm used for the DCT step.
*/
public final class DctMethod extends EnumBase {
    
    static
    {
        register(new SimpleEnumInfo(DctMethod.class, Integer.class){{
            addValue("Fast", fast);
            addValue("Slow", slow);
            addValue("Float", floatingPoint);
        }});
    }
    
    public static final int fast = 0;
    
    public static final int slow = 1;
    
    public static final int floatingPoint = 2;
    
    private DctMethod() {
    }
}
