/*
 * A one-value record of type 300 whose value names an object slot in the render context. The
 * constructors only store that value through ShortRecord.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.ShortRecord;

public final class SelectObjectRecord extends ShortRecord
{
        public SelectObjectRecord() {
    }
    
    public SelectObjectRecord(final int value) {
        super(value);
    }
    
    @Override
    public int getType() {
        // Only the type id distinguishes this record from the other ShortRecord subclasses that
        // act on slots.
        return 300;
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        // The value is a slot index; that slot is selected before base playback.
        renderContext2.applySlot(this.value);
        super.play(renderContext2, metafile, index);
    }
}
