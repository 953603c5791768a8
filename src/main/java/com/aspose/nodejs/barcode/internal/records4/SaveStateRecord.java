package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Empty record carrying no data. Playing it only calls saveState and then the base play.
 */
public final class SaveStateRecord extends com.aspose.nodejs.barcode.internal.records3.EmptyRecord {
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 30;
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
        context.saveState();
        super.play(context, metafile, index);
    }
}
