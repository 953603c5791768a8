package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Rectangle record whose playback draws from its four edges. ScaleRecord uses the same layout but
 * fills.
 */
public final class RectRecord extends RectRecordBase {
    /**
     Initializes a new instance of the RectRecord class.
    */
    public RectRecord() {
    }
    
    /**
     Initializes a new instance of the RectRecord class.
     
     @param left The rect left.
     @param top The rect top.
     @param right The rect right.
     @param bottom The rect bottom.
    */
    protected RectRecord(short left, short top, short right, short bottom) {
        // Edges go to RectRecordBase in left, top, right, bottom order, although the data holds
        // them bottom first.
        super(left, top, right, bottom);
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 1040;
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
        // Edges are passed unchecked. left need not be below right, nor top below bottom.
        context.scaleWindowExtent(left, top, right, bottom);
        super.play(context, metafile, index);
    }
}
