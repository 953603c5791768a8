/*
 * Integer codes 0 to 4 for where a pen stroke sits relative to its line: center, inset, outset,
 * left and right. Each is registered with EnumBase under its display name.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class PenAlignment extends com.aspose.nodejs.barcode.internal.math.EnumBase {  
    public static final int center = 0;
    public static final int inset = 1;
    public static final int outset = 2;
    public static final int left = 3;
    public static final int right = 4;


    static {
        register(new SimpleEnumInfo(PenAlignment.class, Integer.class) {{
            addValue("Center", center);
            addValue("Inset", inset);
            addValue("Outset", outset);
            addValue("Left", left);
            addValue("Right", right);
        }});
    }
}
