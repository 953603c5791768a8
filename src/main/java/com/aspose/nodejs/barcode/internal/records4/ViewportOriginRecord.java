package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Point record that moves the viewport by its point on playback, mirroring WindowOriginRecord.
 */
public final class ViewportOriginRecord extends com.aspose.nodejs.barcode.internal.records3.PointRecord {
    /**
     Initializes a new instance of the ViewportOriginRecord class.
    */
    public ViewportOriginRecord() {
    }
    
    /**
     Initializes a new instance of the ViewportOriginRecord class with specified x, y coordinates.
     
     @param x The x coordinate.
     @param y The y coordinate.
    */
    public ViewportOriginRecord(int x, int y) {
        // Both coordinates are handed to the PointRecord constructor.
        super(x, y);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 527;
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
        // point.x and point.y go to moveViewport as an offset pair before the base play runs.
        context.offsetWindowOrigin(point.x, point.y);
        super.play(context, metafile, index);
    }
}
