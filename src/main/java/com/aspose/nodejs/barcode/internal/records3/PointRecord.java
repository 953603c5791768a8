/*
 * Holds one point for subclasses, read from and written to a 4-byte body.
 */
package com.aspose.nodejs.barcode.internal.records3;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.io.IOException;

/**
 * Body is two shorts stored y first, then x. readData and writeData must keep this order in step.
 */
abstract public class PointRecord extends Record {
    /**
     * Leaves point null, so readData must run before writeData.
     */
    protected PointRecord() {
    }

    /**
     * Coordinates are kept as ints here and narrowed only when written.
     */
    public PointRecord(int x, int y) {
        this.point = new Point(x, y);
    }

    @Override
    public void readData(byte[] data, int pos, final int size) throws RenderException, IOException {
        point = new Point(BinaryIO.readShort(data, pos + Short.BYTES), BinaryIO.readShort(data, pos));
    }

    @Override
    public int getDataLength() {
        return Short.BYTES * 2;
    }

    @Override
    public int writeData(byte[] dest, int o) {
        // Coordinates are cast to short, so 40000 is written as -25536.
        BinaryIO.writeShort(dest, o, (short) point.y);
        o += Short.BYTES;
        BinaryIO.writeShort(dest, o, (short) point.x);
        return o + Short.BYTES;
    }

    protected Point point;
}
