/*
 * Stores one point through PointRecord and, on replay, passes its x and y to the context's lineTo
 * before the base play runs.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.PointRecord;

public final class WindowOriginRecord extends PointRecord
{
    public WindowOriginRecord() {
        super();
    }
    
    public WindowOriginRecord(final int x, final int y) {
        super(x, y);
    }
    
    @Override
    public int getType() {
        return 531;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // The point's coordinates are used as they are, with no offset taken from the context
        // state.
        context.lineTo(this.point.x, this.point.y);
        super.play(context, file, index);
    }
}
