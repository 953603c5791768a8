package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * How a texture or gradient fills the area outside its own bounds.
 */
public final class WrapMode extends EnumBase {
    public static final int tile = 0;
    public static final int tileFlipX = 1;
    public static final int tileFlipY = 2;
    public static final int tileFlipXY = 3;
    public static final int clamp = 4;

    static {
        register(new SimpleEnumInfo(WrapMode.class, Integer.class) {{
            addValue("Clamp", clamp);
            addValue("Tile", tile);
            addValue("TileFlipX", tileFlipX);
            addValue("TileFlipXY", tileFlipXY);
            addValue("TileFlipY", tileFlipY);
        }});
    }
}
