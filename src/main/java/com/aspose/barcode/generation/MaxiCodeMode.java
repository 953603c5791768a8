/*
 * Declares MaxiCode modes 2 through 6 as int constants and registers them with EnumBase so they
 * can be looked up by name.
 */
package com.aspose.barcode.generation;

/**
 * Represents modes of MaxiCode.
 */
public final class MaxiCodeMode extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;

    static
    {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(MaxiCodeMode.class,
                Integer.class)
        {
            {
                // The registered names are Mode2 through Mode6, not the field names MODE_2 through
                // MODE_6, so name-based lookups must use this spelling.
                addValue("Mode2", 2L);
                addValue("Mode3", 3L);
                addValue("Mode4", 4L);
                addValue("Mode5", 5L);
                addValue("Mode6", 6L);
            }
        });
    }

    private MaxiCodeMode() {}
}
