package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Point record that hands its point to setWindowOrigin on playback.
 */
public final class PointSlotRecord extends com.aspose.nodejs.barcode.internal.records3.PointRecord {
    /**
     Initializes a new instance of the PointSlotRecord class.
    */
    public PointSlotRecord() {
    }
    
    /**
     Initializes a new instance of the PointSlotRecord class with specified x, y coordinates.
     
     @param x The x coordinate.
     @param y The y coordinate.
    */
    public PointSlotRecord(int x, int y) {
        // Sets the inherited point field directly, where OriginRecord goes through the PointRecord
        // constructor. The no-argument constructor leaves the field as the base class sets it.
        point = new java.awt.Point(x, y);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 523;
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
        context.setWindowOrigin(point);
        super.play(context, metafile, index);
    }
}
