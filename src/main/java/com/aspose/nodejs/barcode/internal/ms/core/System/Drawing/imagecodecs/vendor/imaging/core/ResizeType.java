/*
 * Integer codes that select how an image is resized. Codes 1 to 5 crop a target-sized window
 * anchored at a corner or at the center, and 6 and 7 resample with a filter. The static block
 * registers a display name for each code with EnumBase.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ResizeType extends EnumBase {
    public static final int none = 0;
    public static final int leftTopToLeftTop = 1;
    public static final int rightTopToRightTop = 2;
    public static final int rightBottomToRightBottom = 3;
    public static final int leftBottomToLeftBottom = 4;
    public static final int centerToCenter = 5;
    public static final int lanczosResample = 6;
    public static final int nearestNeighbourResample = 7;

    /**
     * The private constructor leaves only the static constants in use.
     */
    private ResizeType() {
    }

    static {
        // Each registered number must match its int constant above, or names and values would
        // disagree.
        EnumBase.register(new EnumBase.SimpleEnumInfo(ResizeType.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("LeftTopToLeftTop", 1L);
                addValue("RightTopToRightTop", 2L);
                addValue("RightBottomToRightBottom", 3L);
                addValue("LeftBottomToLeftBottom", 4L);
                addValue("CenterToCenter", 5L);
                addValue("LanczosResample", 6L);
                addValue("NearestNeighbourResample", 7L);
            }
        });
    }
}
