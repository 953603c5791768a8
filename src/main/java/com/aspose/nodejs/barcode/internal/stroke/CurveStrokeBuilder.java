/*
 * Stroke sink that sends the mirror drawing calls and quadTo and cubicTo straight to the target,
 * while moveTo, lineTo, lineToBack and the mirror curve calls still buffer. close replays only the
 * current segment's backward list, tail first, then always closes the path. drainFront does
 * nothing, so forward lists are never emitted.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import com.aspose.nodejs.barcode.internal.render.PathTarget;

public class CurveStrokeBuilder
        extends BaseStrokeBuilder {
    public CurveStrokeBuilder(float width, PathTarget target, int leftStyle, int rightStyle, int capStyle) {
        super(width, target, leftStyle, rightStyle, capStyle);
    }

    @Override
    public void moveToMirror(float x2, float y2) {
        this.target.moveTo(x2, y2);
    }

    @Override
    public void lineToMirror(float x2, float y2) {
        this.target.lineTo(x2, y2);
    }

    @Override
    public void quadTo(float xc, float yc, float x2, float y2, float x3, float y3) {
        this.target.quadTo(x2, y2, x3, y3);
    }

    @Override
    public void cubicTo(float xc1, float yc1, float xc2, float yc2, float x2, float y2, float x3, float y3) {
        // As in the buffered version, the first coordinate pair, the curve's start, is dropped.
        this.target.curveTo(xc2, yc2, x2, y2, x3, y3);
    }

    @Override
    public void close() {
        if (!this.segments.isEmpty()) {
            this.drainBack(this.currentSegment());
            this.segments.clear();
        }
        this.target.closePath();
    }

    @Override
    protected void drainFront(StrokeSegment segment) {
    }
}
