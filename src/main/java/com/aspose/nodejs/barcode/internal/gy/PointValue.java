package com.aspose.nodejs.barcode.internal.gy;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * A point given either with integer or with float coordinates, kept as floats.
 */
public final class PointValue {
    private final float x;
    private final float y;

    private PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PointValue from(Point2 point) {
        return new PointValue(point.getX(), point.getY());
    }

    public static PointValue from(PointF point) {
        return new PointValue(point.getX(), point.getY());
    }

    public static PointF toPointF(PointValue value) {
        return new PointF(value.x, value.y);
    }

    /**
     * The coordinates with their fractions dropped.
     */
    public static Point2 toPoint(PointValue value) {
        return new Point2((int) value.x, (int) value.y);
    }

    /**
     * The coordinates rounded to the nearest integers.
     */
    public static Point2 toRoundedPoint(PointValue value) {
        return new Point2(Math.round(value.x), Math.round(value.y));
    }
}
