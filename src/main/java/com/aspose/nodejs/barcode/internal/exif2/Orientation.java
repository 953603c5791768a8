package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Image orientation values.
/// </summary>
public final class Orientation extends EnumBase {

    /// <summary>
    /// Row #0 at top, column #0 on the left side.
    /// </summary>
    public static final int TOP_LEFT = 1;

    /// <summary>
    /// Row #0 at top, column #0 on the right side.
    /// </summary>
    public static final int TOP_RIGHT = 2;

    /// <summary>
    /// Row #0 at bottom, column #0 on the right side.
    /// </summary>
    public static final int BOTTOM_RIGHT = 3;

    /// <summary>
    /// Row #0 at bottom, column #0 on the left side.
    /// </summary>
    public static final int BOTTOM_LEFT = 4;

    /// <summary>
    /// Row #0 on the left, column #0 on top.
    /// </summary>
    public static final int LEFT_TOP = 5;

    /// <summary>
    /// Row #0 on the right, column #0 on top.
    /// </summary>
    public static final int RIGHT_TOP = 6;

    /// <summary>
    /// Row #0 on the right, column #0 at bottom.
    /// </summary>
    public static final int RIGHT_BOTTOM = 7;

    /// <summary>
    /// Row #0 on the left, column #0 at bottom.
    /// </summary>
    public static final int LEFT_BOTTOM = 8;

    static {
        // Registers 1 to 8, and 0 has no name. For values 5 to 8, row 0 runs along the left or
        // right side, so width and height swap relative to 1 to 4.
        EnumBase.register(new EnumBase.SimpleEnumInfo(Orientation.class,
                Integer.class) {
            {
                addValue("TopLeft", TOP_LEFT);
                addValue("TopRight", TOP_RIGHT);
                addValue("BottomRight", BOTTOM_RIGHT);
                addValue("BottomLeft", BOTTOM_LEFT);
                addValue("LeftTop", LEFT_TOP);
                addValue("RightTop", RIGHT_TOP);
                addValue("RightBottom", RIGHT_BOTTOM);
                addValue("LeftBottom", LEFT_BOTTOM);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private Orientation() {
        super();
    }
}
