package com.aspose.nodejs.barcode.internal.records4;

import java.io.IOException;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;

/**
 * Record holding one short. Playing it calls restoreStates with that value. It has the same layout
 * as ShortRecordBase but extends Record directly.
 */
public final class ShortValueRecord extends com.aspose.nodejs.barcode.internal.records3.Record {
    short value;
    
    /**
     Reads the record from a byte array.
     
     @param data The byte array.
     @param offset The position in the array.
     @param count The length of the data.
     @throws RenderException
     @throws IOException
    */
    @Override
    public void readData(byte[] data, int offset, int count) throws RenderException, IOException {
        // Takes the two bytes at offset. count is not consulted, so the array must hold at least
        // two bytes from offset.
        value = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset);
    }

    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 295;
    }
    
    /**
     Gets options.
     
     @return Returns 2.
    */
    @Override
    public int getDataLength() {
        // Two bytes, matching the advance in writeData.
        return 2;
    }
    
    /**
     Writes data.
     
     @param data The byte array.
     @param offset The position in the array.
     @return Returns offset+2.
    */
    @Override
    public int writeData(byte[] data, int offset) {
        com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(data, offset, value);
        return offset+2;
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
        // The value is passed as read, including zero or negative values.
        context.restoreState(value);
        super.play(context, metafile, index);
    }
}
