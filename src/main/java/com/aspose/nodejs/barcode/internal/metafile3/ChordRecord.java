/*
 * Replays a chord: a closed arc built by ArcRecordBase.createArc from the rectangle, the two
 * points and the context's arc direction.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class ChordRecord extends ArcRecordBase
{
    public ChordRecord(final Rectangle rc, final Point startPoint, final Point endPoint) {
        super(rc, startPoint, endPoint);
    }
    
    public ChordRecord() {
        super();
    }
    
    @Override
    public int getType() {
        return 2074;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        final int arcDirection = context.getState().getArcDirection();
        // Closure 2 closes the arc so it can be filled as an area.
        final Arc2D.Float chord = this.createArc(arcDirection, 2);
        context.fillShape(chord);
        // The outline is added as a shape only when the context reports an overridden paint;
        // otherwise only the fill is drawn.
        if (context.isPaintOverridden()) {
            context.addShape(chord);
        }
        super.play(context, file, index);
    }
}
