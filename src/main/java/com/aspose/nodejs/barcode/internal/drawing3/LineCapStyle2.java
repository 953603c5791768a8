package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The cap at both ends of each dash of a pen.
 */
public final class LineCapStyle2 extends EnumBase {
    public static final int flat = 0;
    public static final int round = 2;
    public static final int triangle = 3;

    static {
        register(new SimpleEnumInfo(LineCapStyle2.class, Integer.class) {{
            addValue("Flat", flat);
            addValue("Round", round);
            addValue("Triangle", triangle);
        }});
    }
}
