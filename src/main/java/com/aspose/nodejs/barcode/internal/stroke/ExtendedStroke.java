package com.aspose.nodejs.barcode.internal.stroke;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Stand-in for the pen stroker that draws every GDI+ cap, anchor and compound line: it strokes
 * with java.awt.BasicStroke in the pen's own space (the stroke transform) and maps both ends to
 * the end cap as LineCapStyle.mapCapStyle gives it, so start caps, anchor caps, dash caps and
 * compound lines are drawn with that cap as plain lines.
 */
public class ExtendedStroke implements Stroke {
    private final BasicStroke stroke;
    private final AffineTransform strokeTransform;

    public ExtendedStroke() {
        this(1.0f, 0, 0, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f, null, null, 0);
    }

    public ExtendedStroke(float width, int startCap, int endCap, int join, float miterLimit, float[] dashes,
                          float dashPhase, AffineTransform fillTransform, AffineTransform strokeTransform,
                          int compoundArray) {
        this.stroke = new BasicStroke(width, LineCapStyle.mapCapStyle(endCap), join,
                Math.max(1.0f, miterLimit), dashes, dashPhase);
        this.strokeTransform = strokeTransform;
    }

    public ExtendedStroke(float width, int startCap, int endCap, int join, float miterLimit, float[] dashes,
                          float dashPhase, int dashCap, AffineTransform fillTransform,
                          AffineTransform strokeTransform, int compoundArray, GraphicsRenderer renderer) {
        this(width, startCap, endCap, join, miterLimit, dashes, dashPhase, fillTransform, strokeTransform,
                compoundArray);
    }

    @Override
    public Shape createStrokedShape(Shape shape) {
        if (strokeTransform == null || strokeTransform.isIdentity())
            return stroke.createStrokedShape(shape);
        try {
            Shape penSpace = strokeTransform.createInverse().createTransformedShape(shape);
            return strokeTransform.createTransformedShape(stroke.createStrokedShape(penSpace));
        } catch (NoninvertibleTransformException ex) {
            return stroke.createStrokedShape(shape);
        }
    }
}
