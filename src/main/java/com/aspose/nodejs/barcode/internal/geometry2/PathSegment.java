/*
 * Builds a closed wedge from a center point to points[index] and then to the segment end. The edge
 * to the segment end is either a straight line or one cubic Bezier whose three control points
 * follow index.
 */
package com.aspose.nodejs.barcode.internal.geometry2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

import java.awt.geom.Path2D;

class PathSegment extends Path2D.Double {

    public PathSegment(PointF center, PointF[] points, int index, int nextIndex) {
        moveTo(center.getX(), center.getY());
        lineTo(points[index].getX(), points[index].getY());
        // A nextIndex of 0 (the wrap to the start) or index+1 marks a straight edge. Otherwise
        // points index+1 to index+3 serve as the Bezier's two controls and end point, so nextIndex
        // is expected to be index+3.
        if (nextIndex == 0 || nextIndex - index == 1)//is linear
            lineTo(points[nextIndex].getX(), points[nextIndex].getY());
        else//is bezier
            curveTo(
                    points[index + 1].getX(), points[index + 1].getY(),
                    points[index + 2].getX(), points[index + 2].getY(),
                    points[index + 3].getX(), points[index + 3].getY()
            );
        closePath();
    }
}
