/*
 * Closed three-vertex Path2D traced p1, p2, p3. PathSplitter uses it for the fan triangles around
 * a center.
 */
package com.aspose.nodejs.barcode.internal.geometry2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

import java.awt.geom.Path2D;

class TrianglePath extends Path2D.Double {

    public TrianglePath(PointF p1, PointF p2, PointF p3) {
        moveTo(p1.getX(), p1.getY());
        lineTo(p2.getX(), p2.getY());
        lineTo(p3.getX(), p3.getY());
        closePath();
    }
}
