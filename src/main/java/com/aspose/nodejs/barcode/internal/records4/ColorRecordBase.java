package com.aspose.nodejs.barcode.internal.records4;

import java.io.IOException;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

/**
 Represents a Color record.
*/
public abstract class ColorRecordBase extends com.aspose.nodejs.barcode.internal.records3.Record {
    /**
     * Null until a constructor sets it or it is read from data.
     */
    java.awt.Color color;
    
    /**
     Initializes a new instance of the ColorRecordBase class.
    */
    protected ColorRecordBase() {
    }
    
    /**
     Initializes a new instance of the ColorRecordBase class.
     
     @param color The color record
    */
    public ColorRecordBase(java.awt.Color color) {
        this.color = color;
    }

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
        // Replaces the color with one read at offset. count is ignored. writeData reserves four
        // bytes for it.
        color = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readColor(data, offset);
    }
    
    /**
     Gets options.
     
     @return Returns 4.
    */
    @Override
    public int getDataLength() {
        // Four bytes, matching the advance in writeData.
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
        // A null color is handed to writeColor unchanged.
        com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeColor(data, offset, color);
        return offset+4;
    }
}
