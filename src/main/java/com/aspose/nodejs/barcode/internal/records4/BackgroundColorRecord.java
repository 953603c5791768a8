package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Color record whose playback sets the fill color. TextColorRecord sets the stroke color instead.
 */
public final class BackgroundColorRecord extends ColorRecordBase {
    /**
     Initializes a new instance of the BackgroundColorRecord class.
    */
    public BackgroundColorRecord() {
    }
    
    /**
     Initializes a new instance of the BackgroundColorRecord class.
     
     @param color The color record.
    */
    public BackgroundColorRecord(java.awt.Color color) {
        // The Color reference is stored in ColorRecordBase as given.
        super(color);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 513;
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
        context.setBackgroundColor(color);
        super.play(context, metafile, index);
    }
}
