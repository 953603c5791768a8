/*
 * Runs a path item list through itself as a PathSink to find the direction where the path's first
 * drawn segment starts, then builds MarginData from the alignment, that segment's start point and
 * that direction. buildMargin resets the state, and each item draws itself into this sink until
 * one sets a result. moveTo only moves the current point, while closePath2 and finish do nothing.
 */
package com.aspose.nodejs.barcode.internal.margin;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.mapping.Alignment;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.path.PathItemList;

import java.util.Iterator;

/** Builds a <see cref="MarginData"/> instance for a specific <see cref="Alignment"/> structure.*/
public class MarginPathBuilder implements PathSink {
    private final Alignment source;
    private final VectorCalculator calculator;
    private PointF current;
    private PointF result;

    /**
     * Initializes a new instance of the <see cref="MarginPathBuilder"/>.
     *
     * @param alignment The <see cref="Alignment"/> structure.
     */
    public MarginPathBuilder(Alignment alignment) {
        source = alignment;
        calculator = new VectorCalculator();
    }

    public MarginData buildMargin(PathItemList pathItems) {
        current = new PointF(0f, 0f);
        result = null;

        // Only the first line, quad or curve is used, and drawing stops right after it.
        Iterator iterator = pathItems.iterator();
        while (iterator.hasNext()) {
            ((PathItem) iterator.next()).draw(this);
            if (result != null)
                break;
        }

        // A list that is empty or holds only moves and closes never sets a result, so the method
        // returns null.
        if (result == null)
            return null;

        // The segment methods never move current, so it still holds the start point of the chosen
        // segment. For example, a line from (1,1) to (4,5) gives the direction (3,4).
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
        result = new PointF(direction[0], direction[1]);
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        float[] directions = calculator.getQuadDirections(current.getX(), current.getY(), cx, cy, x, y);
        // Only the start tangent, the first two values, is kept.
        result = new PointF(directions[0], directions[1]);
    }

    @Override
    public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        float[] directions = calculator.getCubicDirections(current.getX(), current.getY(), cx1, cy1, cx2, cy2, x, y);
        result = new PointF(directions[0], directions[1]);
    }

    @Override
    public void closePath2() {
    }

    @Override
    public void finish() {
    }
}
