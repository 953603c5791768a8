/*
 * Replays a rectangle: the record's own rectangle is filled, and is also added as an outline shape
 * when the context reports an overridden paint.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.RectRecord;
import java.awt.Rectangle;

public final class RectangleRecord extends RectRecord
{
    public RectangleRecord() {
        super();
    }
    
    public RectangleRecord(final Rectangle rc) {
        super(rc);
    }
    
    @Override
    public int getType() {
        return 1051;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // The integer Rectangle is passed directly as the shape, with no float copy like the ones
        // the ellipse and round-rectangle records make.
        context.fillShape(this.rect);
        if (context.isPaintOverridden()) {
            context.addShape(this.rect);
        }
        super.play(context, file, index);
    }
}
