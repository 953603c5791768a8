package com.aspose.nodejs.barcode.internal.offset2;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

/**
 * Extends both edges until they meet, and cuts a miter longer than the pen's miter limit (in
 * offset lengths) flat at that limit.
 */
public class FlatJoin extends JoinStyle {
    private final float limit;

    public FlatJoin(Pen pen) {
        this.limit = pen.getMiterLimit();
    }

    @Override
    public void join(PathSink sink, float x, float y, float ax, float ay, float bx, float by,
            float inX, float inY, float outX, float outY) {
        float s = miterDistance(ax, ay, bx, by, inX, inY, outX, outY);
        float mx = ax + s * inX;
        float my = ay + s * inY;
        float miter = (float) Math.hypot(mx, my);
        float maxLength = limit * (float) Math.hypot(ax, ay);
        if (Float.isNaN(s) || s < 0 || miter == 0) {
            fill(sink, x, y, x + ax, y + ay, x + bx, y + by);
            return;
        }
        if (miter <= maxLength) {
            fill(sink, x, y, x + ax, y + ay, x + mx, y + my, x + bx, y + by);
            return;
        }
        // The cut runs across the bisector at maxLength from the point.
        float ux = mx / miter;
        float uy = my / miter;
        float inward = inX * ux + inY * uy;
        float outward = -(outX * ux + outY * uy);
        if (inward <= 0 || outward <= 0) {
            fill(sink, x, y, x + ax, y + ay, x + bx, y + by);
            return;
        }
        float sa = (maxLength - (ax * ux + ay * uy)) / inward;
        float sb = (maxLength - (bx * ux + by * uy)) / outward;
        fill(sink, x, y, x + ax, y + ay, x + ax + sa * inX, y + ay + sa * inY,
                x + bx - sb * outX, y + by - sb * outY, x + bx, y + by);
    }
}
