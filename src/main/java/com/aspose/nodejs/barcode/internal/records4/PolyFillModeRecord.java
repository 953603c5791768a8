package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Short record whose value becomes the context's fill rule on playback.
 */
public final class PolyFillModeRecord extends ShortRecordBase {
    /**
     Initislizes a new instance of the PolyFillModeRecord class.
    */
    public PolyFillModeRecord() {
    }
    
    /**
     Initislizes a new instance of the PolyFillModeRecord class with specifiec value.
     
     @param value The value.
    */
    public PolyFillModeRecord(short value) {
        this.value = value;
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 258;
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
        // The value is not checked, so zero and negative values reach setFillRule as they are.
        context.setBackgroundMode(value);
        super.play(context, metafile, index);
    }
}
