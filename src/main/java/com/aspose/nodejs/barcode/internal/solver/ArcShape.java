package com.aspose.nodejs.barcode.internal.solver;

import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.PathIterator;

/**
 * An arc of a rotated ellipse. Angles are in radians, measured from the ellipse's first axis
 * toward its second, with y growing downward; the arc runs from the start angle to the end angle.
 */
public class ArcShape {
    private final Arc2D.Double arc;
    private final AffineTransform rotation;

    public ArcShape(double centerX, double centerY, double radiusX, double radiusY, double rotation,
            double startAngle, double endAngle, boolean closed) {
        this.arc = new Arc2D.Double(centerX - radiusX, centerY - radiusY, 2 * radiusX, 2 * radiusY,
                -Math.toDegrees(startAngle), -Math.toDegrees(endAngle - startAngle),
                closed ? Arc2D.CHORD : Arc2D.OPEN);
        this.rotation = AffineTransform.getRotateInstance(rotation, centerX, centerY);
    }

    public PathIterator getPathIterator(AffineTransform transform) {
        AffineTransform full = new AffineTransform(rotation);
        if (transform != null) {
            full.preConcatenate(transform);
        }
        return arc.getPathIterator(full);
    }
}
