package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The dash pattern of a pen.
 */
public final class DashStyle extends EnumBase {
    public static final int solid = 0;
    public static final int dash = 1;
    public static final int dot = 2;
    public static final int dashDot = 3;
    public static final int dashDotDot = 4;
    public static final int custom = 5;

    static {
        register(new SimpleEnumInfo(DashStyle.class, Integer.class) {{
            addValue("Custom", custom);
            addValue("Dash", dash);
            addValue("DashDot", dashDot);
            addValue("DashDotDot", dashDotDot);
            addValue("Dot", dot);
            addValue("Solid", solid);
        }});
    }
}
