/*
 * Integer codes for brush kinds: solid color, hatch, texture, path gradient and linear gradient.
 * Each is registered with EnumBase under its display name when the class loads, so EnumBase can
 * map between names and values.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class BrushType extends com.aspose.nodejs.barcode.internal.math.EnumBase {  
    public static final int solidColor = 0;
    public static final int hatchFill = 1;
    public static final int textureFill = 2;
    public static final int pathGradient = 3;
    public static final int linearGradient = 4;


    static {
        register(new SimpleEnumInfo(BrushType.class, Integer.class) {{
            addValue("SolidColor", solidColor);
            addValue("HatchFill", hatchFill);
            addValue("TextureFill", textureFill);
            addValue("PathGradient", pathGradient);
            addValue("LinearGradient", linearGradient);
        }});
    }
}
