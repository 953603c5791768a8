package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Rectangle record whose playback calls setTextAlign with the constant 1, where TextAlignRecord
 * uses 4.
 */
public final class TextModeRecord extends com.aspose.nodejs.barcode.internal.records3.RectRecord {
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 1046;
    }
    
    /**
     Plays the record on a specified RenderContext2.
     
     @param context The RenderContext2.
     @param metafile The metafile.
     @param index The current record index.
     @throws RenderException 
    */
    @Override
    public void play(RenderContext2 context, Metafile metafile, int index) throws RenderException {
        // The context is changed before the base play runs.
        context.extSelectClip(rect, 1);
        super.play(context, metafile, index);
    }
}
