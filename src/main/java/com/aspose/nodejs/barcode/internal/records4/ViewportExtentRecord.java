package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Size record that hands its size to setWindowExtent on playback.
 */
public final class ViewportExtentRecord extends SizeRecordBase {
    /**
     Initializes a new instance of the ViewportExtentRecord class.
    */
    public ViewportExtentRecord() {
    }

    /**
     Initializes a new instance of the ViewportExtentRecord class with specified width, height.
     
     @param width The width.
     @param height The height.
    */
    public ViewportExtentRecord(int width, int height) {
        size = new java.awt.Dimension(width, height);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 524;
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
        // The Dimension itself is passed, not its width and height.
        context.setWindowExtent(size);
        super.play(context, metafile, index);
    }

    /**
     Gets sepcified size information.
     
     @return Returns the specified size information.
    */
    public java.awt.Dimension getSize4() {
        // Returns the field itself, so a caller that changes it alters what writeData and play
        // use.
        return size;
    }

}
