package com.aspose.nodejs.barcode.internal.offset2;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

/**
 * Extends each edge past the corner by its own offset length and closes the corner with a
 * straight line between the two ends. The offsets already carry the pen's width, so the pen
 * itself is not read.
 */
public class SquareJoin extends JoinStyle {

    public SquareJoin(Pen pen) {
    }

    @Override
    public void join(PathSink sink, float x, float y, float ax, float ay, float bx, float by,
            float inX, float inY, float outX, float outY) {
        float inLength = (float) Math.hypot(inX, inY);
        float outLength = (float) Math.hypot(outX, outY);
        float a = (float) Math.hypot(ax, ay) / inLength;
        float b = (float) Math.hypot(bx, by) / outLength;
        fill(sink, x, y, x + ax, y + ay, x + ax + inX * a, y + ay + inY * a,
                x + bx - outX * b, y + by - outY * b, x + bx, y + by);
    }
}
