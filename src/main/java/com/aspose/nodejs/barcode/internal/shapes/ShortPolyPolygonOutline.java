/*
 * Shares the layout, parsing and writing of ShortPolyPolygonLines, but has type code 8 and replays
 * the shapes as closed polygons through polyPolygon instead of open polylines.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A record of several polygons, laid out as ShortPolyPolygonLines.
 */
public class ShortPolyPolygonOutline extends ShortPolyPolygonLines {
    public ShortPolyPolygonOutline() {
    }

    public ShortPolyPolygonOutline(Point[][] polygons, Rectangle bounds) {
        super(polygons, bounds);
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.polyPolygon(this.polygons);
    }
}
