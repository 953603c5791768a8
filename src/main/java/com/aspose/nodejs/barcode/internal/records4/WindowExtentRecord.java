package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Size record that hands its size to setViewportExtent on playback.
 */
public final class WindowExtentRecord extends SizeRecordBase {
    /**
     Initializes a new instance of the WindowExtentRecord class.
    */
    public WindowExtentRecord() {
    }
    
    /**
     Initializes a new instance of the WindowExtentRecord class with sepcified width, height.
     
     @param width The width.
     @param height The height.
    */
    public WindowExtentRecord(int width, int height) {
        // Width and height are stored as given. writeData later emits them through
        // writeDimensionReversed.
        size = new java.awt.Dimension(width, height);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 526;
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
        // size is null if the record came from the no-argument constructor and was never read.
        context.setViewportExtent(size);
        super.play(context, metafile, index);
    }
}
