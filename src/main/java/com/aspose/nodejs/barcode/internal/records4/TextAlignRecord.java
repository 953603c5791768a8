package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Rectangle record whose playback calls setTextAlign with the constant 4. TextModeRecord makes the
 * same call with 1.
 */
public final class TextAlignRecord extends com.aspose.nodejs.barcode.internal.records3.RectRecord {
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 1045;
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
        // The context is changed first, and the base play then runs with that state in place.
        context.extSelectClip(rect, 4);
        super.play(context, metafile, index);
    }
}
