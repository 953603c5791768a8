/*
 * A PointedShape point list with bounds, tagged with type 6; replay hands the points to the
 * recorder's polylineTo rather than to polygon.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Point;
import java.awt.Rectangle;

public final class PointPolygonFill extends PointedShape {
    public PointPolygonFill() {
    }

    /**
     * Keeps the caller's array and rectangle by reference; neither is copied or checked for null.
     */
    public PointPolygonFill(Point[] points, Rectangle bounds) {
        this.points = points;
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.polylineTo(this.points);
    }
}
