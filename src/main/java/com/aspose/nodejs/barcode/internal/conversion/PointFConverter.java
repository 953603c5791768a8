/*
 * Converts integer and float points from the imaging core types into drawing PointF arrays,
 * optionally closing the figure or shifting each point by its predecessor. The SystemArray entry
 * points check whether the array holds IntPoint or core PointF values and pass it to the matching
 * toPointFRange overload. That overload validates offset and count, fills the result in order, and
 * then appends a copy of the first point when asked. The plain array conversions return null for
 * null input.
 */
package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PointFConverter {
    /**
     * Returns a Point2, not a PointF, holding the point's X and Y.
     */
    public static Point2 toPointF(IntPoint point) {
        return new Point2(point.getX(), point.getY());
    }

    public static PointF toPointF(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF point) {
        return new PointF(point.getX(), point.getY());
    }

    /**
     * Each integer coordinate becomes a float; a null array returns null and an empty array
     * returns an empty result.
     */
    public static PointF[] toPointFArray(IntPoint[] points) {
        if (points == null) {
            return null;
        }
        PointF[] arrayj2graphics = (PointF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(PointF.class), points.length));
        for (int i = 0; i < points.length; i++) {
            arrayj2graphics[i] = new PointF(points[i].getX(), points[i].getY());
        }
        return arrayj2graphics;
    }

    // The origin is placed in front of the converted points.
    public static PointF[] toPointFArrayWithOrigin(IntPoint[] baseArray, PointF origin) {
        if (baseArray == null) {
            return null;
        }
        // One extra slot is allocated so the origin sits at index 0 and point i lands at index i +
        // 1; two input points give three entries.
        PointF[] arrayj2graphics = (PointF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(PointF.class), baseArray.length + 1));
        origin.copyTo(arrayj2graphics[0]);
        for (int i = 0; i < baseArray.length; i++) {
            arrayj2graphics[i + 1] = new PointF(baseArray[i].getX(), baseArray[i].getY());
        }
        return arrayj2graphics;
    }

    /**
     * Null rows stay null because toPointFArray returns null for them, but a null outer array
     * throws NullPointerException when its length is read.
     */
    public static PointF[][] toPointFJagged(IntPoint[][] points) {
        PointF[][] arrayj2graphics = new PointF[points.length][];
        for (int i = 0; i < points.length; i++) {
            arrayj2graphics[i] = toPointFArray(points[i]);
        }
        return arrayj2graphics;
    }

    /**
     * Converts the whole array starting at offset 0; any element type other than IntPoint or the
     * core PointF raises ArgumentException.
     */
    public static PointF[] toPointFArray(SystemArray pointsArray, boolean toRelative, boolean useEndPoint) {
        IntPoint[] points = TypeUtil.tryCast(SystemArray.toJavaArray(pointsArray), IntPoint[].class);
        if (points != null) {
            return toPointFRange(points, 0, pointsArray.getLength(), toRelative, useEndPoint);
        }
        com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] pointFs = TypeUtil.tryCast(SystemArray.toJavaArray(pointsArray), com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[].class);
        if (pointFs != null) {
            return toPointFRange(pointFs, 0, pointsArray.getLength(), toRelative, useEndPoint);
        }
        throw new ArgumentException(StringUtil.format("Support only {0} or {1} arrays.", new Object[]{TypeUtil.typeOf(IntPoint.class).getName(), TypeUtil.typeOf(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF.class).getName()}), "pointsArray");
    }

    /**
     * Uses the same type check as the whole-array overload but converts only count elements
     * starting at offset.
     */
    public static PointF[] toPointFSegment(SystemArray pointsArray, int offset, int count, boolean toRelative, boolean useEndPoint) {
        IntPoint[] points = TypeUtil.tryCast(SystemArray.toJavaArray(pointsArray), IntPoint[].class);
        if (points != null) {
            return toPointFRange(points, offset, count, toRelative, useEndPoint);
        }
        com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] pointFs = TypeUtil.tryCast(SystemArray.toJavaArray(pointsArray), com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[].class);
        if (pointFs != null) {
            return toPointFRange(pointFs, offset, count, toRelative, useEndPoint);
        }
        throw new ArgumentException(StringUtil.format("Support only {0} or {1} arrays.", new Object[]{TypeUtil.typeOf(IntPoint.class).getName(), TypeUtil.typeOf(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF.class).getName()}), "pointsArray");
    }

    public static PointF[] toPointFRange(IntPoint[] points, int offset, int count, boolean toRelative, boolean useEndPoint) {
        // offset must index an existing element, so an empty input array throws here even when
        // count is zero. offset + count may equal the length, which converts the tail.
        if (offset < 0 || offset > points.length - 1) {
            throw new ArgumentOutOfRangeException("offset");
        }
        if (offset + count > points.length) {
            throw new ArgumentOutOfRangeException("count");
        }
        // The result has count slots, plus one for the closing point when useEndPoint is set, so
        // count 3 gives length 4.
        PointF[] arrayj2graphics = (PointF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(PointF.class), count + (useEndPoint ? 1 : 0)));
        if (toRelative) {
            float xOffset = 0.0f;
            float yOffset = 0.0f;
            // Each output point adds the previous input point, not a running total: inputs (1,1),
            // (2,3), (4,4) give (1,1), (3,4), (6,7).
            for (int i = 0; i < count; i++) {
                arrayj2graphics[i] = new PointF(points[i + offset].getX() + xOffset, points[i + offset].getY() + yOffset);
                xOffset = points[i + offset].getX();
                yOffset = points[i + offset].getY();
            }
        } else {
            for (int i2 = 0; i2 < count; i2++) {
                arrayj2graphics[i2] = new PointF(points[i2 + offset].getX(), points[i2 + offset].getY());
            }
        }
        // The first output slot is copied into the last, so with offset 2 the closing point equals
        // points[2], not points[0].
        if (useEndPoint) {
            // Close the figure by repeating the first point at the end.
            arrayj2graphics[0].copyTo(arrayj2graphics[arrayj2graphics.length - 1]);
        }
        return arrayj2graphics;
    }

    /**
     * Follows the IntPoint overload step for step, reading float coordinates from the core PointF
     * instead.
     */
    public static PointF[] toPointFRange(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] points, int offset, int count, boolean toRelative, boolean useEndPoint) {
        if (offset < 0 || offset > points.length - 1) {
            throw new ArgumentOutOfRangeException("offset");
        }
        if (offset + count > points.length) {
            throw new ArgumentOutOfRangeException("count");
        }
        PointF[] arrayj2graphics = (PointF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(PointF.class), count + (useEndPoint ? 1 : 0)));
        if (toRelative) {
            float xOffset = 0.0f;
            float yOffset = 0.0f;
            // Uses the same shift as the integer overload: the first point is unchanged and each
            // later point has the preceding raw input added.
            for (int i = 0; i < count; i++) {
                arrayj2graphics[i] = new PointF(points[i + offset].getX() + xOffset, points[i + offset].getY() + yOffset);
                xOffset = points[i + offset].getX();
                yOffset = points[i + offset].getY();
            }
        } else {
            for (int i2 = 0; i2 < count; i2++) {
                arrayj2graphics[i2] = new PointF(points[i2 + offset].getX(), points[i2 + offset].getY());
            }
        }
        if (useEndPoint) {
            // Close the figure by repeating the first point at the end.
            arrayj2graphics[0].copyTo(arrayj2graphics[arrayj2graphics.length - 1]);
        }
        return arrayj2graphics;
    }
}
