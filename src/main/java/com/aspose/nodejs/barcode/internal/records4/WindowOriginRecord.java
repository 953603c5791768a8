package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Point record that moves the window by its point on playback. WindowOriginPointRecord instead
 * sets an origin point.
 */
public final class WindowOriginRecord extends com.aspose.nodejs.barcode.internal.records3.PointRecord {
    /**
     Initializes a new instance of the WindowOriginRecord class.
    */
    public WindowOriginRecord() {
    }
    
    /**
     Initializes a new instance of the WindowOriginRecord class with specified x, y coordinates.
     
     @param x The x coordinate.
     @param y The y coordinate.
    */
    public WindowOriginRecord(int x, int y) {
        // Both coordinates are handed to the PointRecord constructor.
        super(x, y);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 529;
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
        // point.x and point.y go to moveWindow as an offset pair. ViewportOriginRecord makes the
        // same call on the viewport.
        context.offsetViewportOrigin(point.x, point.y);
        super.play(context, metafile, index);
    }
}
