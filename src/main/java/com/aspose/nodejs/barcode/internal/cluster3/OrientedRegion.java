/*
 * Holds a rectangle with one of four orientation codes and an integer rank. It also registers
 * those codes with EnumBase, so each int maps to the name saHorizontal, saVertical, saDiagonalPi4
 * or saDiagonal3Pi4.
 */
package com.aspose.nodejs.barcode.internal.cluster3;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

// a rectangular region with a quantized orientation and a rank
public class OrientedRegion {
    /**
     * Each instance starts with its own Rect from Rect.EMPTY.copy(). The constructors fill that
     * Rect through copyTo instead of storing the caller's Rect.
     */
    public Rect bounds = Rect.EMPTY.copy();
    public int orientation = Orientation.horizontal;
    /**
     * Defaults to 1, which is the rank regionsFromSegments gives to every region built from a
     * segment.
     */
    public int rank = 1;

    public OrientedRegion()
    {}

    public OrientedRegion(Rect bounds, int orientation, int rank)
    {
        bounds.copyTo(this.bounds);
        this.orientation = orientation;
        this.rank = rank;
    }

    public OrientedRegion(OrientedRegion from)
    {
        from.bounds.copyTo(bounds);
        orientation = from.orientation;
        rank = from.rank;
    }

    public static final class Orientation extends EnumBase
    {
        private Orientation()
        {}

        /**
         * Static constructor.
         */
        static
        {
            register(new EnumBase.SimpleEnumInfo(Orientation.class, Integer.class)
            {
                {
                    addValue("saHorizontal", horizontal);
                    addValue("saVertical", vertical);
                    addValue("saDiagonalPi4", diagonalPi4);
                    addValue("saDiagonal3Pi4", diagonal3Pi4);
                }
            });
        }

        public static final int horizontal = 0;
        public static final int vertical = 1;
        public static final int diagonalPi4 = 2;
        public static final int diagonal3Pi4 = 3;
    }
}
