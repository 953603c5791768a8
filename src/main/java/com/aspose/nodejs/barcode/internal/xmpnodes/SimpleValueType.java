/*
 * Integer codes for the type of a simple value (text, integer, real, date or URI), registered with
 * EnumBase under their names.
 */
package com.aspose.nodejs.barcode.internal.xmpnodes;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Simple value type enumeration
 */
final class SimpleValueType extends EnumBase {
    public static final int TEXT = 0;

    public static final int INTEGER = 1;

    public static final int REAL = 2;

    public static final int DATE = 3;

    public static final int URI = 4;

    /**
     * Private, so only the static constants are used.
     */
    private SimpleValueType() {
    }

    static {
        // Each registered number matches the constant of the same name above.
        EnumBase.register(new SimpleEnumInfo(SimpleValueType.class,Integer.class) {{
                addValue ("Text", 0L);
                addValue ("Integer", 1L);
                addValue ("Real", 2L);
                addValue ("Date", 3L);
                addValue ("Uri", 4L);
                
        }});
    }
}
