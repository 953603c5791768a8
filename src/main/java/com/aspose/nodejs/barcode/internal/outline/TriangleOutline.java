/*
 * Draws a closed triangle from (x+xc, y+yc) to that offset turned a quarter turn about (x,y), then
 * to (x+xt, y+yt).
 */
package com.aspose.nodejs.barcode.internal.outline;

import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

/**
 * Outline shape drawn as a closed triangle.
 */
public class TriangleOutline extends OutlineShape {

    @Override
    protected void addTrianglePath(PathSink painter, float x, float y, float xc, float yc, float xt, float yt) {
        painter.moveTo(x + xc, y + yc);
        painter.lineTo2(x - yc, y + xc);
        painter.lineTo2(x + xt, y + yt);
        painter.closePath2();
    }
}
