/*
 * A one-value record of type 496, with the value held by ShortRecord. On playback it clears the
 * render context's slot at that value, then runs the inherited playback.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.ShortRecord;

public final class ClipRecord extends ShortRecord
{
    @Override
    public int getType() {
        return 496;
    }
    
    public ClipRecord() {
    }
    
    public ClipRecord(final int value) {
        super(value);
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        renderContext2.clearSlot(this.value);
        super.play(renderContext2, metafile, index);
    }
}
