package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Point record that sets the window origin point on playback. WindowOriginRecord instead moves the
 * window by an offset.
 */
public final class WindowOriginPointRecord extends com.aspose.nodejs.barcode.internal.records3.PointRecord {
    /**
     Initializes a new instance of the WindowOriginPointRecord class.
    */
    public WindowOriginPointRecord() {
    }

    /**
     Initializes a new instance of the WindowOriginPointRecord class with specified x, y coordinates.
     
     @param x The x coordinate.
     @param y The y coordinate.
    */
    public WindowOriginPointRecord(int x, int y) {
        // Assigns point directly rather than through the PointRecord constructor that
        // WindowOriginRecord uses.
        point = new java.awt.Point(x, y);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 525;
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
        // The Point object itself is passed, not its x and y.
        context.setViewportOrigin(point);
        super.play(context, metafile, index);
    }
}
