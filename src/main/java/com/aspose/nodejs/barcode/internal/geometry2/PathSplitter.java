/*
 * Cuts a path's point array into closed shapes fanned out from a center point. buildTriangles
 * makes one triangle per consecutive pair of points. buildSegments makes one wedge per straight or
 * cubic Bezier step, using the point types to tell them apart. Both read only the points and types
 * from the path data, wrapping the last point back to the first.
 */
package com.aspose.nodejs.barcode.internal.geometry2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.PathData;

import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

public class PathSplitter {

    private static final float EPSILON = 1e-5f;

    public static List<Shape> buildTriangles(GraphicsPath path, PointF center) {
        PathData pathData = path.getPathData();
        PointF[] points = pathData.getPoints();
        List<Shape> shapes = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            // The last point pairs with the first, so n points give n triangles that close the
            // fan.
            int next = i < points.length - 1 ? i + 1 : 0;
            PointF[] triangle = {center, points[i], points[next]};
            Shape shape = new TrianglePath(triangle[0], triangle[1], triangle[2]);
            shapes.add(shape);
        }
        return shapes;
    }

    public static List<Shape> buildSegments(GraphicsPath path, PointF center) {
        PathData pathData = path.getPathData();
        PointF[] points = pathData.getPoints();
        byte[] typesSrc = pathData.getPointTypes();
        List<Shape> shapes = new ArrayList<>();

        int i = 0;
        while (i < points.length) {
            int next = i + 1 > points.length - 1 ? 0 : i + 1;
            // Low two type bits equal to 3 mark a Bezier point, so the step spans three points.
            // Starting from i=0, next becomes 1 and then 3.
            if ((typesSrc[next] & 0xFF & 0x3) == 0x3)
                next += 2;
            Shape shape = new PathSegment(center, points, i, next);
            shapes.add(shape);
            // A wrap to 0 only happens at the last point; stepping i by one then makes it equal to
            // points.length, which ends the loop.
            if (next == 0)
                i = i + 1;
            else
                i = next;
        }
        return shapes;
    }
}
