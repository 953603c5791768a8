package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Point record with only the default constructor, so its point comes from the base class or from
 * record data.
 */
public final class ViewportExtRecord extends com.aspose.nodejs.barcode.internal.records3.PointRecord {
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 544;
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
        // The region is moved by point.x and point.y before the base play runs.
        context.offsetClip(point.x, point.y);
        super.play(context, metafile, index);
    }
}
