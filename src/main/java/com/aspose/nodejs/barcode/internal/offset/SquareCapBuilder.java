/*
 * Square bar-end cap geometry. computeSquare takes the direction from start to end and places a
 * corner point behind the end and a start point beyond it, both on that line. It also places left
 * and right corners offset sideways from the end. intersectCorner finds where the buffered stroke
 * crosses the side from cornerPoint to a given point. computeSquare must run first, because
 * cornerPoint is null until then.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;
import com.aspose.nodejs.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class SquareCapBuilder
        extends BaseOffsetBuilder {
    protected PointF startPoint;
    protected PointF cornerPoint;
    protected PointF leftCorner;
    protected PointF rightCorner;
    protected IntersectResult leftIntersect;
    protected IntersectResult rightIntersect;

    protected SquareCapBuilder(float width, PathSink path, PointF pFirst, PointF pSecond, PointF pThird, PointF pFourth) {
        super(width, path, pFirst, pSecond, pThird, pFourth);
    }

    protected void computeSquare(PointF start, PointF end) {
        // Widths up to 1 are enlarged by √4.5 ≈ 2.12; wider strokes use the width as it is.
        float scale = this.width <= 1.0f ? (float) Math.sqrt(4.5) : 1.0f;
        float len = this.width * scale;
        // Only magnitudes are taken here; the comparisons below put back the signs.
        float ySide = Math.abs(start.getY() - end.getY());
        float xSide = Math.abs(start.getX() - end.getX());
        float dist = (float) Math.sqrt(xSide * xSide + ySide * ySide);
        float sinPhi = ySide / dist;
        float cosPhi = xSide / dist;
        float dy = len * sinPhi;
        float dx = len * cosPhi;
        float pX2 = end.getX();
        float pY2 = end.getY();
        // Example: start (0,0), end (10,0), width 2 gives len 2, cornerPoint (8,0) and startPoint
        // (12,0).
        float pX1 = start.getX() < end.getX() ? pX2 - dx : pX2 + dx;
        float pY1 = start.getY() < end.getY() ? pY2 - dy : pY2 + dy;
        float pX0 = start.getX() < end.getX() ? pX2 + dx : pX2 - dx;
        float pY0 = start.getY() < end.getY() ? pY2 + dy : pY2 - dy;
        PointF normal = new PointF(pX2 - pX1, pY2 - pY1);
        // Builds a vector with zero dot product with normal; a horizontal normal yields (±0,1), a
        // vertical one.
        PointF ortho = normal.getY() == 0.0f ? new PointF(-normal.getY() / normal.getX(), 1.0f) : new PointF(1.0f, -normal.getX() / normal.getY());
        ortho = BaseOffsetBuilder.scaleVector(ortho, this.width * scale);
        float dX = Math.abs(ortho.getX());
        float dY = Math.abs(ortho.getY());
        // Each branch chooses signs so that leftCorner lies along normal turned +90° (the (−ny,nx)
        // direction) and rightCorner lies opposite. In the example, normal (2,0) gives left (10,2)
        // and right (10,−2).
        if (normal.getX() > 0.0f) {
            if (normal.getY() > 0.0f) {
                this.leftCorner = new PointF(pX2 - dX, pY2 + dY);
                this.rightCorner = new PointF(pX2 + dX, pY2 - dY);
            } else {
                this.leftCorner = new PointF(pX2 + dX, pY2 + dY);
                this.rightCorner = new PointF(pX2 - dX, pY2 - dY);
            }
        } else if (normal.getY() > 0.0f) {
            this.leftCorner = new PointF(pX2 - dX, pY2 - dY);
            this.rightCorner = new PointF(pX2 + dX, pY2 + dY);
        } else {
            this.leftCorner = new PointF(pX2 + dX, pY2 - dY);
            this.rightCorner = new PointF(pX2 - dX, pY2 + dY);
        }
        this.startPoint = new PointF(pX0, pY0);
        this.cornerPoint = new PointF(pX1, pY1);
    }

    protected IntersectResult intersectCorner(PointF sidePoint, Iterator<StrokeItem> iter) {
        return this.findIntersection(this.cornerPoint, sidePoint, iter);
    }
}
