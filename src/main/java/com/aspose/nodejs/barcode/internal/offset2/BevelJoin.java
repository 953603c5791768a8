package com.aspose.nodejs.barcode.internal.offset2;

import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

/**
 * Cuts the corner with a straight line between the two offset points.
 */
public class BevelJoin extends JoinStyle {

    @Override
    public void join(PathSink sink, float x, float y, float ax, float ay, float bx, float by,
            float inX, float inY, float outX, float outY) {
        fill(sink, x, y, x + ax, y + ay, x + bx, y + by);
    }
}
