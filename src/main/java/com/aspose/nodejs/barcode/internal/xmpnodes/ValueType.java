/*
 * Integer codes telling whether a value is simple, structured or an array, registered with
 * EnumBase under their names.
 */
package com.aspose.nodejs.barcode.internal.xmpnodes;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Value type enumeration
 */
final class ValueType extends EnumBase {
    /**
     * A single value, as opposed to the structured and array forms below.
     */
    public static final int SIMPLE = 0;

    /**
     * Complex value
     */
    public static final int STRUCTURED = 1;

    /**
     * Collection of simple values
     */
    public static final int ARRAY = 2;

    private ValueType() {
    }

    static {
        // Registered numbers must match the constants above.
        EnumBase.register(new SimpleEnumInfo(ValueType.class,Integer.class) {{
                addValue ("Simple", 0L);
                addValue ("Structured", 1L);
                addValue ("Array", 2L);
                
        }});
    }
}
