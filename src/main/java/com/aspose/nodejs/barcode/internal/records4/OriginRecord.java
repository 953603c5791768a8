package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Point record that, when played, adds its point to the current path in the context.
 */
public final class OriginRecord extends com.aspose.nodejs.barcode.internal.records3.PointRecord {
    /**
     Initializes a new instance of the OriginRecord class.
    */
    public OriginRecord() {
    }
    
    /**
     Initializes a new instance of the OriginRecord class with the coordinates x, y.
     
     @param x The x coordinate.
     @param y The y coordinate.
    */
    public OriginRecord(int x, int y) {
        // Both coordinates go through the PointRecord constructor.
        super(x, y);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 532;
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
        // x and y are passed as separate values rather than as the Point.
        context.moveTo(point.x, point.y);
        super.play(context, metafile, index);
    }
}
