/*
 * Replays a pie: a closed arc from ArcRecordBase.createArc, built from the rectangle, the two
 * points and the context's arc direction, filled and, under an overridden paint, also added as an
 * outline.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class PieRecord extends ArcRecordBase
{
    /**
     * The point constructor is protected, so only code in this package can use it; other code gets
     * the empty one that readData fills.
     */
    protected PieRecord(final Rectangle rc, final Point startPoint, final Point endPoint) {
        super(rc, startPoint, endPoint);
    }
    
    public PieRecord() {
        super();
    }
    
    @Override
    public int getType() {
        return 2096;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        final int arcDirection = context.getState().getArcDirection();
        final Arc2D.Float pie = this.createArc(arcDirection, 1);
        context.fillShape(pie);
        if (context.isPaintOverridden()) {
            context.addShape(pie);
        }
        super.play(context, file, index);
    }
}
