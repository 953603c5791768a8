/*
 * Inherits reading, writing and replay from ShortPolyPolygonLines, overriding only isShort and the
 * type.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * ShortPolyPolygonLines with 16-bit points.
 */
public final class IntPolyPolygonLines extends ShortPolyPolygonLines {
    public IntPolyPolygonLines() {
    }

    public IntPolyPolygonLines(Point[][] polygons, Rectangle bounds) {
        super(polygons, bounds);
    }

    /**
     * True here selects the 16-bit point form named in the class doc.
     */
    @Override
    protected boolean isShort() {
        return true;
    }

    @Override
    public int getType() {
        return 90;
    }
}
