/*
 * Reads and writes one 16-byte rectangle at the given offset, which is the whole payload for
 * subclasses that need no other fields.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base class for records that only carry a bounding rectangle.
 */
public abstract class BoundedShape extends Block {
    protected Rectangle bounds;

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        startIndex += 16;
    }

    @Override
    public int getDataLength() {
        return 16;
    }

    /**
     * Writes the same 16 bytes readData reads, matching getDataLength. Returns the offset just
     * past the rectangle so callers can continue writing from there.
     */
    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writeRectangle(data, startIndex, bounds);
        startIndex += 16;
        return startIndex;
    }


}
