/*
 * A PathSink that maps every coordinate through an affine transform before passing the call on to
 * another sink. wrap skips the wrapper when the transform is the identity. Each call copies its
 * points into one scratch buffer, transforms them in place and forwards the results, so the buffer
 * is overwritten on every call.
 */
package com.aspose.nodejs.barcode.internal.sinks;

import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

import java.awt.geom.AffineTransform;

/**
 * Passes path calls on to another sink with every point mapped through a transform.
 */
public class SinkWrapper implements PathSink {
    private final AffineTransform transform;
    private final PathSink target;
    /**
     * Six floats hold three points, the most any call maps (curveTo2).
     */
    private final float[] points = new float[6];

    private SinkWrapper(AffineTransform transform, PathSink target) {
        this.transform = transform;
        this.target = target;
    }

    /**
     * An identity transform hands back the sink itself.
     */
    public static PathSink wrap(AffineTransform transform, PathSink sink) {
        // The caller gets the original sink back, so an identity transform costs nothing per
        // point.
        if (transform.isIdentity()) {
            return sink;
        }
        return new SinkWrapper(transform, sink);
    }

    /**
     * Copies count points (count * 2 floats) into the buffer, then transforms them in place.
     * Example: a translation by (10, 0) turns moveTo(1, 2) into target.moveTo(11, 2).
     */
    private void map(int count, float... coords) {
        System.arraycopy(coords, 0, points, 0, count * 2);
        transform.transform(points, 0, points, 0, count);
    }

    @Override
    public void moveTo(float x, float y) {
        map(1, x, y);
        target.moveTo(points[0], points[1]);
    }

    @Override
    public void lineTo2(float x, float y) {
        map(1, x, y);
        target.lineTo2(points[0], points[1]);
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        map(2, cx, cy, x, y);
        target.quadTo2(points[0], points[1], points[2], points[3]);
    }

    @Override
    public void curveTo2(float ctrlX1, float ctrlY1, float ctrlX2, float ctrlY2, float x, float y) {
        map(3, ctrlX1, ctrlY1, ctrlX2, ctrlY2, x, y);
        target.curveTo2(points[0], points[1], points[2], points[3], points[4], points[5]);
    }

    @Override
    public void closePath2() {
        // Closing has no coordinates, so nothing is mapped.
        target.closePath2();
    }

    @Override
    public void finish() {
        target.finish();
    }
}
