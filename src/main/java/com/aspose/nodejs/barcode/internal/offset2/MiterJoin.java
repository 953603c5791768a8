package com.aspose.nodejs.barcode.internal.offset2;

import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

import java.awt.geom.AffineTransform;

/**
 * Extends both edges until they meet. A miter longer than the limit times the larger of the two
 * widths (scaled by the pen transform) falls back to a bevel.
 */
public class MiterJoin extends JoinStyle {
    /**
     * The limit a new pen starts with.
     */
    private static final float LIMIT = 10.0f;
    private final float maxLength;

    public MiterJoin(float startWidth, float endWidth, AffineTransform transform) {
        float scale = transform == null ? 1.0f : (float) Math.sqrt(Math.abs(transform.getDeterminant()));
        this.maxLength = LIMIT * Math.max(startWidth, endWidth) * scale;
    }

    @Override
    public void join(PathSink sink, float x, float y, float ax, float ay, float bx, float by,
            float inX, float inY, float outX, float outY) {
        float s = miterDistance(ax, ay, bx, by, inX, inY, outX, outY);
        float mx = ax + s * inX;
        float my = ay + s * inY;
        if (Float.isNaN(s) || s < 0 || Math.hypot(mx, my) > maxLength) {
            fill(sink, x, y, x + ax, y + ay, x + bx, y + by);
            return;
        }
        fill(sink, x, y, x + ax, y + ay, x + mx, y + my, x + bx, y + by);
    }
}
