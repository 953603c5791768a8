package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Short record whose value is applied as the stroke style on playback.
 */
public final class BkModeRecord extends ShortRecordBase {
    /**
     Initializes a new instance of the BkModeRecord class.
    */
    public BkModeRecord() {
    }

    /**
     Initializes a new instance of the BkModeRecord class with specified value.
     
     @param value The value.
    */
    public BkModeRecord(short value) {
        this.value = value;
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 259;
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
        // The value goes to setStrokeStyle unchecked, including zero or negative values.
        context.setMapMode(value);
        super.play(context, metafile, index);
    }
}
