/*
 * Holds one rectangle for subclasses, read from and written to an 8-byte body of four shorts.
 */
package com.aspose.nodejs.barcode.internal.records3;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Rectangle;
import java.io.IOException;

abstract public class RectRecord extends Record {
    protected RectRecord() {
    }

    public RectRecord(Rectangle bounds) {
        rect = bounds;
    }

    @Override
    public void readData(byte[] data, int pos, final int size) throws RenderException, IOException {
        final short x2 = BinaryIO.readShort(data, pos + Short.BYTES * 3);
        final short y2 = BinaryIO.readShort(data, pos + Short.BYTES * 2);
        final short x1 = BinaryIO.readShort(data, pos + Short.BYTES);
        final short y1 = BinaryIO.readShort(data, pos);

        // y is the smaller of y1 and y2 and height is their distance, but width is x1 - x2 as
        // read, so it can be negative. Example: shorts 10, 50, 30, 20 give y1 10, x1 50, y2 30, x2
        // 20 and the rectangle (20, 10, 30, 20).
        rect = new Rectangle(x2, y2 < y1 ? y2 : y1, x1 - x2, y2 < y1 ? y1 - y2 : y2 - y1);
    }

    @Override
    public int getDataLength() {
        return Short.BYTES * 4;
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public int writeData(byte[] dest, int o) {
        // Must write exactly four shorts, matching getDataLength.
        BinaryIO.writeRectangleReversed(dest, o, rect);
        return o + Short.BYTES * 4;
    }

    protected Rectangle rect;
}
