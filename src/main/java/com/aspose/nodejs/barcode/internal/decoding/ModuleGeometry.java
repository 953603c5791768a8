package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Holds the estimated geometry of a module grid.
 *
 * <p>Stores the minimum and maximum grid angles around the
 * barcode center, along with the estimated module size at each
 * angle. This is used to scan for individual modules in the
 * binarized image.</p>
 *
 * @see PatternDetector
 */
class ModuleGeometry {
    public double minAngle;

    public double maxAngle;
    public double sizeAtMinAngle;
    public double sizeAtMaxAngle;

    public Point2 center = new Point2();

    /**
     * Orders the angles so that minAngle <= maxAngle, with each size staying paired with its
     * angle. Equal angles take the else branch.
     */
    public ModuleGeometry(double angle1, double angle2, double size1, double size2, Point2 c) {
        c.copyTo(center);
        if (angle1 > angle2) {
            maxAngle = angle1;
            minAngle = angle2;
            sizeAtMaxAngle = size1;
            sizeAtMinAngle = size2;
        } else {
            minAngle = angle1;
            maxAngle = angle2;
            sizeAtMinAngle = size1;
            sizeAtMaxAngle = size2;
        }
    }

    /**
     * Checks if this geometry matches another within tight tolerances.
     */
    public boolean matches(ModuleGeometry other) {
        if (other == null) {
            return false;
        }
        // Tolerances are 0.5 pixel in size and 1 degree (0.01745 rad) in angle, each compared as a
        // plain difference.
        if (MathHelper.abs(sizeAtMinAngle - other.sizeAtMinAngle) > 0.5) {
            return false;
        }
        if (MathHelper.abs(sizeAtMaxAngle - other.sizeAtMaxAngle) > 0.5) {
            return false;
        }
        if (MathHelper.abs(minAngle - other.minAngle) > 0.017453292519943295) {
            return false;
        }
        if (MathHelper.abs(maxAngle - other.maxAngle) > 0.017453292519943295) {
            return false;
        }
        return true;
    }

    /**
     * Creates a new geometry by transforming this one through a perspective transform.
     */
    public ModuleGeometry transform(ImageWarp.PerspectiveTransform transform) {
        // Maps one module step along each axis through the transform, then re-measures the angles
        // and lengths from the mapped center. The constructor reorders them by angle again.
        PointF point1 = GeometryUtils.offsetPointPair(sizeAtMinAngle, minAngle, GeometryUtils.toPointF(center)).start;
        PointF point2 = GeometryUtils.offsetPointPair(sizeAtMaxAngle, maxAngle, GeometryUtils.toPointF(center)).start;
        PointF origin = transform.transformPoint(GeometryUtils.toPointF(center));
        PointF transformed1 = transform.transformPoint(point1);
        PointF transformed2 = transform.transformPoint(point2);
        Line line1 = new Line(origin, transformed1);
        Line line2 = new Line(origin, transformed2);
        float lengthTop = GeometryUtils.floatDistance(origin, transformed1);
        float lengthLeft = GeometryUtils.floatDistance(origin, transformed2);
        return new ModuleGeometry(line1.getAngle(), line2.getAngle(), lengthTop, lengthLeft, GeometryUtils.toPoint2(origin));
    }

    /**
     * Estimates the average module size from the geometry.
     */
    public double estimateSize() {
        double degree = GeometryUtils.normalizedAngleDifference(this.minAngle, this.maxAngle);
        // By the law of cosines the two roots are the diagonals of the parallelogram spanned by
        // the two axis steps, and the result is (d1 + d2) / 4. For example, sizes 10 and 10 at 90
        // degrees give diagonals of 14.14 each and a result of 7.07.
        return (MathHelper.sqrt(sizeAtMaxAngle * sizeAtMaxAngle + sizeAtMinAngle * sizeAtMinAngle - 2 * sizeAtMinAngle * sizeAtMaxAngle * MathHelper.cos(degree)) / 2 + MathHelper.sqrt(sizeAtMaxAngle * sizeAtMaxAngle + sizeAtMinAngle * sizeAtMinAngle + 2 * sizeAtMinAngle * sizeAtMaxAngle * MathHelper.cos(degree)) / 2) / 2;
    }


}
