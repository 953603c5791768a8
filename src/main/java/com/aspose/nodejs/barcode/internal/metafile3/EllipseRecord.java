/*
 * Replays an ellipse inscribed in the record's rectangle: the shape is always filled, and is also
 * added as an outline when the context reports an overridden paint.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.RectRecord;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

public final class EllipseRecord extends RectRecord
{
    public EllipseRecord(final Rectangle rc) {
        super(rc);
    }
    
    public EllipseRecord() {
        super();
    }
    
    @Override
    public int getType() {
        return 1048;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // The integer rectangle is copied into float coordinates; a zero width or height gives an
        // ellipse with no area.
        final Ellipse2D.Float ellipse = new Ellipse2D.Float(this.rect.x, this.rect.y, this.rect.width, this.rect.height);
        context.fillShape(ellipse);
        if (context.isPaintOverridden()) {
            context.addShape(ellipse);
        }
        super.play(context, file, index);
    }
}
