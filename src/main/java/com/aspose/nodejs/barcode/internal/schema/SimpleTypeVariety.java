/*
 * Exclusive integer constants for a simple type's variety (atomic, list or union), registered with
 * EnumBase as a plain enum rather than as flags.
 */
package com.aspose.nodejs.barcode.internal.schema;

public final class SimpleTypeVariety extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    public static final int Atomic = 0;
    public static final int List = 1;
    public static final int Union = 2;
    
    private SimpleTypeVariety() { }
    
    static
    {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(SimpleTypeVariety.class, Integer.class) {{
            addValue("Atomic", 0L);
            addValue("List", 1L);
            addValue("Union", 2L);
        }});
    }
}
