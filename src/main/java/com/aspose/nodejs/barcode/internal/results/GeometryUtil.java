package com.aspose.nodejs.barcode.internal.results;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * Provides the barcode positions
 */
public class GeometryUtil {

    /**
     * Each coordinate is scaled before the offset is added, so p=(3,4) with offset (10,20) and
     * scale 2 gives (16,28).
     */
    public static com.aspose.nodejs.barcode.internal.drawing2.Point2 offsetPoint(com.aspose.nodejs.barcode.internal.drawing2.Point2 p, int offsetX, int offsetY, int scale) {
        return new com.aspose.nodejs.barcode.internal.drawing2.Point2(offsetX + p.getX() * scale, offsetY + p.getY() * scale);

    }

    /**
     * Gets the angle of the top edge of the quadrangle against the horizontal axis, in degrees.
     *
     * @param points the quadrangle
     * @return the angle in degrees
     */
    public static double computeAngle(com.aspose.nodejs.barcode.internal.imaging.IntQuad points) {
        // collect coordinates
        com.aspose.nodejs.barcode.internal.drawing2.PointF center = new PointF(points.topLeft.getX(), points.topLeft.getY());
        com.aspose.nodejs.barcode.internal.drawing2.PointF upper = new PointF(points.topRight.getX(), points.topRight.getY());
        // A point 100 units to the right of the top-left corner gives a horizontal reference ray.
        com.aspose.nodejs.barcode.internal.drawing2.PointF extended = new PointF(center.getX() + 100f, center.getY());
        // triangle = center, extended, upper
        boolean ccw = com.aspose.nodejs.barcode.internal.imaging.GeometryUtils.isCounterClockwise(center, extended, upper);
        double radians = com.aspose.nodejs.barcode.internal.imaging.GeometryUtils.angleAtVertex(center, extended, upper);
        // Angles of one degree (π/180 radians) or less are kept as they are. Larger angles without
        // counter-clockwise orientation become 360 minus the angle, so 30° becomes 330°.
        if (Math.PI / 180.0 < radians) {
            if (!ccw) {
                radians = 2.0 * Math.PI - radians;

            }
        }
        // The returned angle is narrowed to float precision.
        float degrees = (float) (radians / (Math.PI) * 180.0);
        return degrees;

    }

    public static double quantizedAngle(com.aspose.nodejs.barcode.internal.imaging.IntQuad points, int divider) {
        // precise angle
        double degrees = computeAngle(points);
        // check
        if (0 == divider) {
            // A divider of 0 turns off quantization and returns the raw angle.
            return degrees;

        }
        // smooth
        return com.aspose.nodejs.barcode.internal.math.MathHelper.roundToEven(degrees / divider) * divider;

    }
}
