/*
 * Triangular bar-end cap geometry. computeTriangle puts the apex at the end point and a base of
 * length twice the width, set back from the apex along the start-to-end direction. intersectSides
 * then finds where the buffered stroke crosses that base. computeTriangle must run before
 * intersectSides, since leftPoint and rightPoint are null until then.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;
import com.aspose.nodejs.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class TriangleCapBuilder
        extends BaseOffsetBuilder {
    protected PointF centerPoint;
    protected PointF leftPoint;
    protected PointF rightPoint;
    protected IntersectResult leftIntersect;
    protected IntersectResult rightIntersect;

    protected TriangleCapBuilder(float width, PathSink path, PointF pFirst, PointF pSecond, PointF pThird, PointF pFourth) {
        super(width, path, pFirst, pSecond, pThird, pFourth);
    }

    protected void computeTriangle(PointF start, PointF end) {
        float edge = 2.0f * this.width;
        // len is the height of an equilateral triangle with edge 2·width, which equals width·√3.
        float len = edge * (float) Math.sqrt(3.0) / 2.0f;
        float ySide = Math.abs(start.getY() - end.getY());
        float xSide = Math.abs(start.getX() - end.getX());
        float dist = (float) Math.sqrt(xSide * xSide + ySide * ySide);
        float sinPhi = ySide / dist;
        float cosPhi = xSide / dist;
        float dy = len * sinPhi;
        float dx = len * cosPhi;
        float pX2 = end.getX();
        float pY2 = end.getY();
        // Example: start (0,0), end (10,0), width 2 gives len ≈ 3.464, so the base centre is about
        // (6.536,0).
        float pX1 = start.getX() < end.getX() ? pX2 - dx : pX2 + dx;
        float pY1 = start.getY() < end.getY() ? pY2 - dy : pY2 + dy;
        PointF normal = new PointF(pX2 - pX1, pY2 - pY1);
        PointF ortho = normal.getY() == 0.0f ? new PointF(-normal.getY() / normal.getX(), 1.0f) : new PointF(1.0f, -normal.getX() / normal.getY());
        // Half the base lies on each side of the base centre, so the full base equals edge.
        ortho = BaseOffsetBuilder.scaleVector(ortho, this.width);
        float dX = Math.abs(ortho.getX());
        float dY = Math.abs(ortho.getY());
        // Same side convention as the square cap: leftPoint is along normal turned +90°. In the
        // example it is (6.536,2), and rightPoint is (6.536,−2).
        if (normal.getX() > 0.0f) {
            if (normal.getY() > 0.0f) {
                this.leftPoint = new PointF(pX1 - dX, pY1 + dY);
                this.rightPoint = new PointF(pX1 + dX, pY1 - dY);
            } else {
                this.leftPoint = new PointF(pX1 + dX, pY1 + dY);
                this.rightPoint = new PointF(pX1 - dX, pY1 - dY);
            }
        } else if (normal.getY() > 0.0f) {
            this.leftPoint = new PointF(pX1 - dX, pY1 - dY);
            this.rightPoint = new PointF(pX1 + dX, pY1 + dY);
        } else {
            this.leftPoint = new PointF(pX1 + dX, pY1 - dY);
            this.rightPoint = new PointF(pX1 - dX, pY1 + dY);
        }
        this.centerPoint = new PointF(pX2, pY2);
    }

    /**
     * The scan tests the base from leftPoint to rightPoint, not the slanted sides.
     */
    protected IntersectResult intersectSides(Iterator<StrokeItem> iter) {
        return this.findIntersection(this.leftPoint, this.rightPoint, iter);
    }
}
