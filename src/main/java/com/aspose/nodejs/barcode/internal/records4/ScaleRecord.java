package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Record with the rectangle layout whose playback fills the rectangle given by its four shorts.
 */
public final class ScaleRecord extends RectRecordBase {
    /**
     Initializes a new instance of the ScaleRecord class.
    */
    public ScaleRecord() {
    }
    
    /**
     Initializes a new instance of the ScaleRecord class with the x, y coordinates.
     
     @param x The x coordinate.
     @param y The y coordinate.
    */
    public ScaleRecord(float x, float y) {
        // Factors are stored as hundredths with 100 beside each. For example, x=1.5 and y=0.25
        // give 150, 100, 25, 100. The cast truncates, so 0.005 becomes 0.
        super((short)(x * 100f), (short)(100f), (short)(y * 100f), (short)(100f));
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 1042;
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
        context.scaleViewportExtent(left, top, right, bottom);
        super.play(context, metafile, index);
    }
}
