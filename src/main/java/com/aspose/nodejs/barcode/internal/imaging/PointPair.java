/*
 * Keeps one point in both float and rounded integer form, so callers can read either.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class PointPair {
    protected PointF floatPoint = new PointF();
    protected Point2 intPoint = new Point2();

    public PointPair(PointF pnt) {
        this.floatPoint = pnt.copy();
        // Rounds by adding 0.5 and truncating; for example, (2.5, 3.4) gives (3, 3).
        this.intPoint = new Point2((int) (pnt.getX() + 0.5d), (int) (pnt.getY() + 0.5d));
    }

    public PointPair(Point2 pnt) {
        this.floatPoint = new PointF(pnt.getX(), pnt.getY());
        this.intPoint = pnt;
    }

    public Point2 getIntPoint() {
        return this.intPoint;
    }

    public PointF getFloatPoint() {
        return this.floatPoint;
    }
}
