/*
 * Replays a closed polygon: the point list read by PointArrayRecordBase is passed as a whole to
 * the context's polygon call.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import java.awt.Point;

public final class PolygonRecord extends PointArrayRecordBase
{
    public PolygonRecord() {
        super();
    }
    
    public PolygonRecord(final Point[] points) {
        super(points);
    }
    
    @Override
    public int getType() {
        return 804;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // The points array is passed as it is, so readData or the array constructor must have set
        // it before play.
        context.polygon(this.points);
        super.play(context, file, index);
    }
}
