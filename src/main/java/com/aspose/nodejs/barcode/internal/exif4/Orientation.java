package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define values for orientation
 </summary> */
public final class Orientation extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    // 1 = The 0th row is at the visual top of the image, and the 0th column is the visual left-hand side.
    /** <summary>
     Image row is top and column is left. The 0th row is at the top of the image, and the 0th column is on the left side
     </summary> */
    public static final int TOP_LEFT = 1;
    // 2 = The 0th row is at the visual top of the image, and the 0th column is the visual right-hand side.
    /** <summary>
     Image row is top and column is right. The 0th row is at the top of the image, and the 0th column is on the right side.
     </summary> */
    public static final int TOP_RIGHT = 2;
    // 3 = The 0th row is at the visual bottom of the image, and the 0th column is the visual right-hand side.
    /** <summary>
     Image row is bottom and column is right. The 0th row is at the bottom of the image, and the 0th column is on the right side.
     </summary> */
    public static final int BOTTOM_RIGHT = 3;
    // 4 = The 0th row is at the visual bottom of the image, and the 0th column is the visual left-hand side.
    /** <summary>
     Image row is bottom and column is left. The 0th row is at the bottom of the image, and the 0th column is on the left side.
     </summary> */
    public static final int BOTTOM_LEFT = 4;
    // 5 = The 0th row is the visual left-hand side of the image, and the 0th column is the visual top.
    /** <summary>
     Image row is left and column is top. The 0th row is on the left side of the image, and the 0th column is at the top.
     </summary> */
    public static final int LEFT_TOP = 5;
    // 6 = The 0th row is the visual right-hand side of the image, and the 0th column is the visual top.
    /** <summary>
     Image row is right and column is top. The 0th row is on the right right side of the image, and the 0th column is at the top.
     </summary> */
    public static final int RIGHT_TOP = 6;
    // 7 = The 0th row is the visual right-hand side of the image, and the 0th column is the visual bottom.
    /** <summary>
     Image row is right and column is bottom. The 0th row is on the right side of the image, and the 0th column is on the bottom.
     </summary> */
    public static final int RIGHT_BOTTOM = 7;
    // 8 = The 0th row is the visual left-hand side of the image, and the 0th column is the visual bottom.
    /** <summary>
     Image row is left and column is bottom. The 0th row is on the left side of the image, and the 0th column is on the bottom.
     </summary> */
    public static final int LEFT_BOTTOM = 8;

    /**
     * Reading a constant such as TOP_LEFT is inlined by the compiler and does not initialize this
     * class, so this registration runs only when the class itself is initialized.
     */
    static
    {
        // Values 1 to 8 with no 0 member. Per the comments above, 1 to 4 keep rows horizontal: 1
        // is the image as stored, 2 mirrors left-right, 3 turns it 180 degrees, 4 mirrors
        // top-bottom. In 5 to 8 the 0th row runs along a side, so rows and columns swap and the
        // shown width and height exchange.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(Orientation.class, Integer.class)
        {
            {
                addValue("TopLeft", (long)1);
                addValue("TopRight", (long)2);
                addValue("BottomRight", (long)3);
                addValue("BottomLeft", (long)4);
                addValue("LeftTop", (long)5);
                addValue("RightTop", (long)6);
                addValue("RightBottom", (long)7);
                addValue("LeftBottom", (long)8);
            }
        });
    }

    /**
     * Private; the class has no instances.
     */
    private Orientation()
    {
    }
}
