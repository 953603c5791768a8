package com.aspose.nodejs.barcode.internal.records4;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Short record whose value becomes the line join on playback. One constructor derives the value
 * from a StringFormat.
 */
public final class FontStyleRecord extends ShortRecordBase {
    /**
     Initializes a new instance of the FontStyleRecord class.
    */
    public FontStyleRecord() {
    }
    
    /**
     Initializes a new instance of the FontStyleRecord class with specified value.
     
     @param value The value.
    */
    public FontStyleRecord(short value) {
        this.value = value;
    }
    
    /**
     Initializes a new instance of the FontStyleRecord class with specified StringFormat.
     
     @param format The StringFormat.
    */
    public FontStyleRecord(com.aspose.nodejs.barcode.internal.drawing2.StringFormat format) {
        // A null format leaves value at 0.
        if (format != null) {
            switch (format.getAlignment()) {
                case 0:
                    value |= 0x0000;
                    break;
                case 1:
                    value |= 0x0006;
                case 2:
                    value |= 0x0002;
                    break;
                default:
                    break;
            }

            switch (format.getLineAlignment()) {
                case 0:
                    value |= 0x0000;
                    break;
                case 1:
                    value |= 0x0006;
                    break;
                case 2:
                    break;
                default:
                    // An unrecognised line alignment returns here, so 0x0008 is not added.
                    return;
            }

            // Added for every format whose line alignment is 0, 1 or 2.
            value |= 0x0008;
        }
    }
    
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 302;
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
        context.setTextAlign(value);
        super.play(context, metafile, index);
    }
}
