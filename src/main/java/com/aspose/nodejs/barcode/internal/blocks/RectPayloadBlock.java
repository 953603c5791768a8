/*
 * Base for records whose payload is a 16-byte rectangle, then a 4-byte length, then a
 * variable-size region that RectangleRegion parses and serializes. readData must run before
 * getDataLength or writeData, because both dereference payload, which is null until then.
 */
package com.aspose.nodejs.barcode.internal.blocks;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Rectangle;
import java.io.IOException;

//***************************************************************************
// Block with a rectangle and a payload.
//
//***************************************************************************

public abstract class RectPayloadBlock extends Block {

    Rectangle bounds;

    public RectangleRegion payload;

    @Override
    public void readData(byte[] bytes, int posB, int size) throws RenderException, IOException {
        this.bounds = BinaryIO.readRectangle(bytes, posB);
        posB += 16;

        // skip the stored payload size
        posB += 4;

        this.payload = new RectangleRegion();
        this.payload.readEmf(bytes, posB);
    }

    @Override
    public int getDataLength() {
        // The rectangle and the length field account for 20 bytes. With a 32-byte region the
        // payload is 52 and getSize is 60.
        return 20 + this.payload.getEmfSize();
    }

    @Override
    public int writeData(byte[] bytes, int posB) {
        BinaryIO.writeRectangle(bytes, posB, this.bounds);
        posB += 16;

        int size = this.payload.getEmfSize();
        // The length field is recomputed from the current region, not carried over from the bytes
        // read.
        BinaryIO.writeInt(bytes, posB, size);
        posB += 4;

        // The position returned comes from the region writer, so where this record ends depends on
        // writeEmf.
        return this.payload.writeEmf(bytes, posB);
    }
}
