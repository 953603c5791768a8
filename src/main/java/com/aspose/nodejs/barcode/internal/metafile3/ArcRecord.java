/*
 * Replays an open elliptical arc: the bounding rectangle and the two end points come from
 * ArcRecordBase, and play turns them into an Arc2D using the arc direction held in the context
 * state.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import java.awt.Point;
import java.awt.Rectangle;

public final class ArcRecord extends ArcRecordBase
{
    public ArcRecord(final Rectangle rc, final Point startPoint, final Point endPoint) {
        super(rc, startPoint, endPoint);
    }
    
    public ArcRecord() {
        super();
    }
    
    @Override
    public int getType() {
        return 2071;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        final int arcDirection = context.getState().getArcDirection();
        // Closure 0 leaves the arc open, and the shape is only added to the context, never passed
        // to fillShape.
        context.addShape(this.createArc(arcDirection, 0));
        super.play(context, file, index);
    }
}
