/*
 * Rebuilds a path with its coordinates passed through a RoundingStrategy, keeping the source
 * winding rule. transformPath rounds only segment end points and moves each control point by the
 * rounding offset of the end point it belongs to, so curve handles follow their anchors. mapPath
 * rounds every coordinate on its own, control points included; ShapeQuantizer uses it for both of
 * its rounding modes.
 */
package com.aspose.nodejs.barcode.internal.geometry3;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * Applies a {@link RoundingStrategy} to the points of a path.
 */
public class PathTransformer
{
    /**
     * Transform a shape with the given rounding strategy.
     */
    public static Shape transformShape(Shape shape, RoundingStrategy strategy)
    {
        // A null transform asks the shape for its coordinates untransformed.
        return transformPath(shape.getPathIterator(null), strategy);
    }

    /**
     * Transform a PathIterator with the given rounding strategy.
     *
     * End points are rounded through the strategy; control points are shifted
     * by the rounding offsets of the neighbouring end points.
     */
    public static Shape transformPath(PathIterator iter, RoundingStrategy round)
    {
        Path2D.Double out = new Path2D.Double();
        // Copying the winding rule keeps the fill of nested or self-intersecting subpaths the
        // same.
        out.setWindingRule(iter.getWindingRule());
        double[] c = new double[6];
        // dx and dy hold the offset applied to the current end point; prevDx and prevDy hold the
        // offset of the previous end point, where the next curve starts.
        double dx = 0, dy = 0, prevDx = 0, prevDy = 0;
        while (!iter.isDone())
        {
            switch (iter.currentSegment(c))
            {
            case PathIterator.SEG_MOVETO:
            {
                double sx = c[0], sy = c[1];
                double rx = round.mapX(sx), ry = round.mapY(sy);
                dx = rx - sx;
                dy = ry - sy;
                prevDx = dx;
                prevDy = dy;
                out.moveTo(rx, ry);
                break;
            }
            case PathIterator.SEG_LINETO:
            {
                double sx = c[0], sy = c[1];
                double rx = round.mapX(sx), ry = round.mapY(sy);
                dx = rx - sx;
                dy = ry - sy;
                prevDx = dx;
                prevDy = dy;
                out.lineTo(rx, ry);
                break;
            }
            case PathIterator.SEG_QUADTO:
            {
                double sx0 = c[0], sy0 = c[1];
                double sx1 = c[2], sy1 = c[3];
                double rx = round.mapX(sx1), ry = round.mapY(sy1);
                dx = rx - sx1;
                dy = ry - sy1;
                // The single quadratic control point is tied to both ends, so it moves by the
                // average of their offsets; x offsets of 0.1 and 0.3 shift it by 0.2.
                double cx = sx0 + (prevDx + dx) / 2;
                double cy = sy0 + (prevDy + dy) / 2;
                prevDx = dx;
                prevDy = dy;
                out.quadTo(cx, cy, rx, ry);
                break;
            }
            case PathIterator.SEG_CUBICTO:
            {
                double sx0 = c[0], sy0 = c[1];
                double sx1 = c[2], sy1 = c[3];
                double sx2 = c[4], sy2 = c[5];
                double rx = round.mapX(sx2), ry = round.mapY(sy2);
                dx = rx - sx2;
                dy = ry - sy2;
                // The first cubic control point belongs to the start point and the second to the
                // end point, so each takes the offset of its own anchor.
                double cx1 = sx0 + prevDx, cy1 = sy0 + prevDy;
                double cx2 = sx1 + dx, cy2 = sy1 + dy;
                prevDx = dx;
                prevDy = dy;
                out.curveTo(cx1, cy1, cx2, cy2, rx, ry);
                break;
            }
            case PathIterator.SEG_CLOSE:
                out.closePath();
                break;
            }
            iter.next();
        }
        return out;
    }

    /**
     * Map all coordinates, control points included, directly through the
     * rounding strategy.
     */
    public static Shape mapPath(PathIterator iter, RoundingStrategy round)
    {
        Path2D.Double out = new Path2D.Double();
        out.setWindingRule(iter.getWindingRule());
        double[] c = new double[6];
        while (!iter.isDone())
        {
            // Each coordinate is mapped independently, so control points snap as well, and the
            // curve can change shape more than it does under transformPath.
            switch (iter.currentSegment(c))
            {
            case PathIterator.SEG_MOVETO:
                out.moveTo(round.mapX(c[0]), round.mapY(c[1]));
                break;
            case PathIterator.SEG_LINETO:
                out.lineTo(round.mapX(c[0]), round.mapY(c[1]));
                break;
            case PathIterator.SEG_QUADTO:
                out.quadTo(round.mapX(c[0]), round.mapY(c[1]),
                          round.mapX(c[2]), round.mapY(c[3]));
                break;
            case PathIterator.SEG_CUBICTO:
                out.curveTo(round.mapX(c[0]), round.mapY(c[1]),
                           round.mapX(c[2]), round.mapY(c[3]),
                           round.mapX(c[4]), round.mapY(c[5]));
                break;
            case PathIterator.SEG_CLOSE:
                out.closePath();
                break;
            }
            iter.next();
        }
        return out;
    }
}
