package com.aspose.nodejs.barcode.internal.records4;

import java.io.IOException;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

/**
 Representes a size record.
*/
public abstract class SizeRecordBase extends com.aspose.nodejs.barcode.internal.records3.Record {
    /**
     * Null until a subclass constructor sets it or it is read from data.
     */
    protected java.awt.Dimension size;
    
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
        // The short at offset becomes the height and the one at offset+2 the width. writeData must
        // keep this order for reads and writes to agree. count is not consulted.
        size = new java.awt.Dimension(com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset + 2), com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset));
    }
    
    /**
     Gets options.
     
     @return Returns 4.
    */
    @Override
    public int getDataLength() {
        // Four bytes for two shorts, matching the advance in writeData.
        return 4;
    }
    
    /**
     Writes data.
     
     @param data The byte array.
     @param offset The position in the array.
     @return Returns offset+4.
    */
    @Override
    public int writeData(byte[] data, int offset) {
        com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeDimensionReversed(data, offset, size);
        return offset+4;
    }
}
