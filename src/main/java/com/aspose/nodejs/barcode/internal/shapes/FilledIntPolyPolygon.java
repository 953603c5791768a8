/*
 * Inherits reading, writing and replay from ShortPolyPolygonOutline, overriding only isShort and
 * the type.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * ShortPolyPolygonOutline with 16-bit points.
 */
public final class FilledIntPolyPolygon extends ShortPolyPolygonOutline {
    public FilledIntPolyPolygon() {
    }

    public FilledIntPolyPolygon(Point[][] polygons, Rectangle bounds) {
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
        return 91;
    }
}
