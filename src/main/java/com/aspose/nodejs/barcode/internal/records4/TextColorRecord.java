package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Color record whose playback sets the stroke color. BackgroundColorRecord sets the fill color
 * instead.
 */
public final class TextColorRecord extends ColorRecordBase {
    /**
     Initializes a new instance of the TextColorRecord class.
    */
    public TextColorRecord() {
    }
    
    /**
     Initializes a new instance of the TextColorRecord class.
     
     @param info The Color record.
    */
    public TextColorRecord(java.awt.Color info) {
        // The Color reference is stored in ColorRecordBase as given.
        super(info);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 521;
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
        // If the record came from the no-argument constructor and was never read, color here is
        // null.
        context.setForegroundColor(color);
        super.play(context, metafile, index);
    }
}
