/*
 * Lays out a 16-byte bounding rectangle, a 4-byte point count and then the points. The count is
 * checked against the record length on read, and a null point array is written as an empty list.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base for point-list records; each point is stored in 4 bytes.
 */
public abstract class PointListShape extends Block {
    Rectangle bounds;
    Point[] points;

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        startIndex += 16;
        int pointCount = BinaryIO.readInt(data, startIndex);
        startIndex += 4;
        // The count must be non-negative and fit in the bytes after the 20-byte header; the long
        // cast keeps count times 4 from overflowing. Example: length 32 leaves 12 bytes, which
        // allows at most 3 points.
        if (pointCount < 0 || (long) pointCount * 4 > length - 20) {
            throw new IOException("Error reading points");
        }
        points = new Point[pointCount];
        for (int i = 0; i < pointCount; i++, startIndex += 4) {
            points[i] = BinaryIO.readPointShort(data, startIndex);
        }
    }

    @Override
    public int getDataLength() {
        // A null points array counts as zero points, giving 20 bytes, which matches what writeData
        // emits in that case.
        return 20 + (points != null ? points.length : 0) * 4;
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        int pointCount = points != null ? points.length : 0;

        BinaryIO.writeRectangle(data, startIndex, bounds);
        startIndex += 16;
        BinaryIO.writeInt(data, startIndex, pointCount);
        startIndex += 4;
        for (int i = 0; i < pointCount; i++, startIndex += 4) {
            BinaryIO.writePointShort(data, startIndex, points[i]);
        }
        return startIndex;
    }
}
