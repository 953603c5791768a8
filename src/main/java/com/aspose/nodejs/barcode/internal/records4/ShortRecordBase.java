package com.aspose.nodejs.barcode.internal.records4;

import java.io.IOException;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

/**
 Represents a record that contains a single Short.
*/
abstract class ShortRecordBase extends com.aspose.nodejs.barcode.internal.records3.Record {
    /**
     * Package-private, so subclass constructors in this package assign it directly.
     */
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
        // Reads the two bytes at offset. count is not consulted.
        value = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset);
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
}
