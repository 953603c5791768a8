/*
 * Replays a stored region: the record's short value names a region slot in the context, and play
 * fills that region.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.ShortRecord;

public final class DrawImageRecord extends ShortRecord
{
    public DrawImageRecord() {
        super();
    }
    
    public DrawImageRecord(final int index) {
        super(index);
    }
    
    @Override
    public int getType() {
        return 299;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        final RectangleRegion slotImage = context.getRegionSlot(this.value);
        // A null slot stops playback with a RenderException instead of filling nothing.
        if (slotImage == null) {
            throw new RenderException("MetafileImage broken.");
        }
        // Filled with the context's current settings, unlike ImageIndexRecord, which applies
        // another slot first.
        context.fillShape(slotImage);
        super.play(context, file, index);
    }
}
