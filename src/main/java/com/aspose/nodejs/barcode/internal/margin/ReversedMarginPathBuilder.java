/*
 * Does the same job as the forward margin builder, but walks the list from pathItems.reversed().
 * The start vector of the first drawn segment it meets is negated, so the direction points back
 * along the path. The state resets on each buildMargin call. moveTo only updates the current
 * point, and the segment methods set the result.
 */
package com.aspose.nodejs.barcode.internal.margin;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.mapping.Alignment;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.path.PathItemList;

import java.util.Iterator;

/**
 * Builds a <see cref="MarginData"/> instance for a specific <see cref="Alignment"/> structure in reversed direction.*/
public class ReversedMarginPathBuilder implements PathSink {

    private Alignment source;
    private VectorCalculator calculator;
    private PointF current;
    private PointF result;

    /**
     * Initializes a new instance of the <see cref="ReversedMarginPathBuilder"/>.
     *
     * @param alignment The <see cref="Alignment"/> structure.
     */
    public ReversedMarginPathBuilder(Alignment alignment) {
        this.source = alignment;
        this.calculator = new VectorCalculator();
    }

    public MarginData buildMargin(PathItemList pathItems) {
        this.current = new PointF(0f, 0f);
        result = null;

        // The first drawing item in the reversed order decides the result, and the loop stops once
        // result is set.
        Iterator iterator = pathItems.reversed().iterator();
        while (iterator.hasNext()) {
            ((PathItem) iterator.next()).draw(this);
            if (result != null)
                break;
        }

        // With no line, quad or curve in the list, no direction exists and null is returned.
        if (result == null)
            return null;

        // The origin is the start point of the chosen segment, taken from the last moveTo before
        // that segment.
        return MarginData.create(source, this.current, result);
    }

    @Override
    public void moveTo(float x, float y) {
        current.setX(x);
        current.setY(y);
    }

    @Override
    public void lineTo2(float x, float y) {
        float[] direction = calculator.getDirection(current.getX(), current.getY(), x, y);
        // Negation flips the direction. A line from (0,0) to (3,4) gives (-3,-4), and a
        // zero-length line gives (-1,0) because the calculator swaps in (1,0).
        result = new PointF( -direction[0],  -direction[1]);
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        float[] directions = calculator.getQuadDirections(current.getX(), current.getY(), cx, cy, x, y);
        // Keeps only the negated start tangent and drops the end tangent.
        result = new PointF( -directions[0],  -directions[1]);
    }

    @Override
    public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        float[] directions = calculator.getCubicDirections(current.getX(), current.getY(), cx1, cy1, cx2, cy2, x, y);
        result = new PointF( -directions[0],  -directions[1]);
    }

    @Override
    public void closePath2() {
    }

    @Override
    public void finish() {
    }
}
