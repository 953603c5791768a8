package com.aspose.nodejs.barcode.internal.records4;

import java.io.IOException;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

/**
 Represents a rect record.
*/
abstract class RectRecordBase extends com.aspose.nodejs.barcode.internal.records3.Record {
    /**
     * Each edge is a short, so values range from -32768 to 32767.
     */
    short left;
    short top;
    short right;
    short bottom;
    
    /**
     Initializes a new instance of the RectRecordBase class.
    */
    protected RectRecordBase() {
    }
    
    /**
     Initializes a new instance of the RectRecordBase class.
     
     @param left The rect left.
     @param top The rect top.
     @param right The rect right.
     @param bottom The rect bottom.
    */
    protected RectRecordBase(short left, short top, short right, short bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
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
        // Edges are read in reverse: bottom first and left last, two bytes each, eight bytes in
        // all. count is not checked.
        bottom = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset);
        offset+=2;
        right = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset);
        offset+=2;
        top = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset);
        offset+=2;
        left = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(data, offset);
        offset+=2;
    }
    
    /**
     Gets options.
     
     @return Returns 8.
    */
    @Override
    public int getDataLength() {
        // Eight bytes, one short per edge, matching the advance in writeData.
        return 8;
    }
    
    /**
     Writes data.
     
     @param data The byte array.
     @param offset The position in the array.
     @return Returns offset+8.
    */
    @Override
    public int writeData(byte[] data, int offset) {
        // Keeps the bottom, right, top, left order of the read. Changing only one side would swap
        // edges.
        com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(data, offset, bottom);
        offset+=2;
        com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(data, offset, right);
        offset+=2;
        com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(data, offset, top);
        offset+=2;
        com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(data, offset, left);
        offset+=2;
        return offset;
    }
}
