/*
 * Integer codes for smoothing: default 0, high speed 1, high quality 2, none 3, anti-alias 4 and
 * invalid -1. All six are registered with EnumBase under display names when the class loads, so
 * EnumBase can map names and values.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SmoothingMode extends EnumBase {
    public static final int defaultValue = 0;
    public static final int highSpeed = 1;
    public static final int highQuality = 2;
    public static final int none = 3;
    public static final int antiAlias = 4;
    public static final int invalid = -1;

    static {
        register(new SimpleEnumInfo(SmoothingMode.class, Integer.class) {{
            addValue("AntiAlias", antiAlias);
            addValue("Default", defaultValue);
            addValue("HighQuality", highQuality);
            addValue("HighSpeed", highSpeed);
            addValue("Invalid", invalid);
            addValue("None", none);
        }});
    }
}
