/*
 * A point list with bounds held in fields of PointedShape, tagged with type 3 and replayed by
 * handing the points to the recorder's polygon method.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Point;
import java.awt.Rectangle;

public final class PointPolygon extends PointedShape {
    public PointPolygon() {
    }

    /**
     * Stores the given array and rectangle themselves, not copies, so later changes by the caller
     * show through.
     */
    public PointPolygon(Point[] points, Rectangle bounds) {
        this.points = points;
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.polygon(this.points);
    }
}
