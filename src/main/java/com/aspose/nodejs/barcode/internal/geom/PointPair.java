package com.aspose.nodejs.barcode.internal.geom;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;

/**
 * Maps a point of a rectangle onto a parallelogram: origin is its top-left corner, the top edge
 * has length width and direction angle1, the left edge length height and direction angle2.
 */
public final class PointPair {
    private PointPair() {
    }

    public static PointF transform(RectangleF bounds, PointF origin, double width, double height,
                                   double angle1, double angle2, PointF p) {
        double u = bounds.getWidth() == 0 ? 0 : (p.getX() - bounds.getX()) / bounds.getWidth();
        double v = bounds.getHeight() == 0 ? 0 : (p.getY() - bounds.getY()) / bounds.getHeight();
        double x = origin.getX() + u * width * Math.cos(angle1) + v * height * Math.cos(angle2);
        double y = origin.getY() + u * width * Math.sin(angle1) + v * height * Math.sin(angle2);
        return new PointF((float) x, (float) y);
    }
}
