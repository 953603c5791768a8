package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Specifies the type of rotation and reflection to apply to an image.
 */
public final class RotateFlipType extends EnumBase {
    static {
        // Names are registered in pairs that share a value, because each pair describes the same
        // transform. For example, a 180-degree turn plus flips on both axes equals no change.
        // Values 0-3 are turns by 90 degrees, and 4-7 add a horizontal flip. These values must
        // stay equal to the constants below.
        register(new SimpleEnumInfo(RotateFlipType.class, Integer.class) {
            {
                addValue("Rotate180FlipNone", 2L);
                addValue("Rotate180FlipX", 6L);
                addValue("Rotate180FlipXY", 0L);
                addValue("Rotate180FlipY", 4L);
                addValue("Rotate270FlipNone", 3L);
                addValue("Rotate270FlipX", 7L);
                addValue("Rotate270FlipXY", 1L);
                addValue("Rotate270FlipY", 5L);
                addValue("Rotate90FlipNone", 1L);
                addValue("Rotate90FlipX", 5L);
                addValue("Rotate90FlipXY", 3L);
                addValue("Rotate90FlipY", 7L);
                addValue("RotateNoneFlipNone", 0L);
                addValue("RotateNoneFlipX", 4L);
                addValue("RotateNoneFlipXY", 2L);
                addValue("RotateNoneFlipY", 6L);
            }
        });
    }

    /**
     * Specifies 180-degree rotation without flipping.
     */
    public static final int Rotate180FlipNone = 2;
    /**
     * Specifies a 180-degree rotation followed by a horizontal flip.
     */
    public static final int Rotate180FlipX = 6;

    /**
     * Specifies a 180-degree rotation followed by horizontal and vertical flips.
     */
    public static final int Rotate180FlipXY = 0;

    /**
     * Specifies a 180-degree rotation followed by a vertical flip.
     */
    public static final int Rotate180FlipY = 4;

    /**
     * Specifies a 270-degree rotation without flipping.
     */
    public static final int Rotate270FlipNone = 3;

    /**
     * Specifies a 270-degree rotation followed by a horizontal flip.
     */
    public static final int Rotate270FlipX = 7;

    /**
     * Specifies a 270-degree rotation followed by horizontal and vertical flips.
     */
    public static final int Rotate270FlipXY = 1;

    /**
     * Specifies a 270-degree rotation followed by a vertical flip.
     */
    public static final int Rotate270FlipY = 5;

    /**
     * Specifies a 90-degree rotation without flipping.
     */
    public static final int Rotate90FlipNone = 1;

    /**
     * Specifies a 90-degree rotation followed by a horizontal flip.
     */
    public static final int Rotate90FlipX = 5;

    /**
     * Specifies a 90-degree rotation followed by horizontal and vertical flips.
     */
    public static final int Rotate90FlipXY = 3;

    /**
     * Specifies a 90-degree rotation followed by vertical flip.
     */
    public static final int Rotate90FlipY = 7;

    /**
     * Specifies no rotation and no flipping.
     */
    public static final int RotateNoneFlipNone = 0;

    /**
     * Specifies no rotation followed by a horizontal flip.
     */
    public static final int RotateNoneFlipX = 4;

    /**
     * Specifies no rotation followed by horizontal and vertical flips.
     */
    public static final int RotateNoneFlipXY = 2;

    /**
     * Specifies no rotation followed by vertical flip.
     */
    public static final int RotateNoneFlipY = 6;
}
