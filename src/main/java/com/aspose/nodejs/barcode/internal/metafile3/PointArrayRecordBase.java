/*
 * Holds one list of points for the polygon and polyline records: a 2-byte count followed by 4
 * bytes per point. Subclasses only add a type code and a play call.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Point;
import java.io.IOException;

public abstract class PointArrayRecordBase extends Record
{
    protected Point[] points;
    
    protected PointArrayRecordBase() {
        super();
    }
    
    protected PointArrayRecordBase(final Point[] points) {
        super();
        this.points = points;
    }
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int position = startIndex;
        final int cnt = BinaryIO.readUnsignedShort(data, position);
        position += 2;
        // The product is widened to long so a large count cannot overflow, and the bound is the
        // whole buffer length, not size.
        if (cnt < 0 || position + (long)cnt * 4 > data.length) {
            throw new RenderException("Point array record broken.");
        }
        this.points = new Point[cnt];
        for (int i = 0; i < cnt; ++i) {
            this.points[i] = BinaryIO.readPointShort(data, position);
            position += 4;
        }
    }
    
    @Override
    public int getDataLength() {
        // For example, 3 points take 2 + 12 = 14 bytes.
        return 2 + this.points.length * 4;
    }
    
    @Override
    public int writeData(final byte[] data, int i) {
        // The count is cut to 16 bits; readData reads it back as unsigned.
        BinaryIO.writeShort(data, i, (short)this.points.length);
        i += 2;
        for (int j = 0; j < this.points.length; ++j) {
            BinaryIO.writePointShort(data, i, this.points[j]);
            i += 4;
        }
        return i;
    }
}
