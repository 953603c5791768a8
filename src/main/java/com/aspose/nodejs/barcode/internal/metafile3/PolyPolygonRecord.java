/*
 * Reads, writes and replays a set of polygons stored as a polygon count, one point count per
 * polygon, then all points in order. readData checks these counts against the buffer before
 * allocating or reading points, and getDataLength and writeData use the same layout. play passes
 * the whole array to the context's polyPolygon.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Point;
import java.io.IOException;

public final class PolyPolygonRecord extends Record
{
    Point[][] polygons;
    
    public PolyPolygonRecord() {
        super();
    }
    
    public PolyPolygonRecord(final Point[][] polygons) {
        super();
        this.polygons = polygons;
    }
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int position = startIndex;
        // Unlike PointArrayRecordBase, this uses readShort, and a negative count is rejected
        // below.
        final int count = BinaryIO.readShort(data, position);
        position += 2;
        // This first check only covers the table of per-polygon counts, 2 bytes each.
        if (count < 0 || position + (long)count * 2 > data.length) {
            throw new RenderException("PolyPolygon record broken.");
        }
        this.polygons = new Point[count][];
        int totalPoints = 0;
        for (int i = 0; i < count; ++i) {
            final int pointsCnt = BinaryIO.readShort(data, position);
            position += 2;
            // Inside the loop position still points into the count table, so this is a partial
            // check; the check after the loop is the one that covers all points.
            if (pointsCnt < 0 || position + (long)(totalPoints + pointsCnt) * 4 > data.length) {
                throw new RenderException("PolyPolygon record broken.");
            }
            this.polygons[i] = new Point[pointsCnt];
            totalPoints += pointsCnt;
        }
        // For 2 polygons of 3 and 4 points, position is 6 past the start here and 7 points need 28
        // more bytes, 34 in all.
        if (position + (long)totalPoints * 4 > data.length) {
            throw new RenderException("PolyPolygon record broken.");
        }
        for (int j = 0; j < this.polygons.length; ++j) {
            for (int k = 0; k < this.polygons[j].length; ++k) {
                this.polygons[j][k] = BinaryIO.readPointShort(data, position);
                position += 4;
            }
        }
    }
    
    @Override
    public int getType() {
        return 1336;
    }
    
    @Override
    public int getDataLength() {
        int totalPoints = 0;
        for (int i = 0; i < this.polygons.length; ++i) {
            totalPoints += this.polygons[i].length;
        }
        // Same layout as readData: 2 for the polygon count, 2 per polygon and 4 per point, so the
        // example above gives 34.
        return 2 + this.polygons.length * 2 + totalPoints * 4;
    }
    
    @Override
    public int writeData(final byte[] data, int i) {
        // Every count is written before any point, matching the order in readData.
        BinaryIO.writeShort(data, i, (short)this.polygons.length);
        i += 2;
        for (int j = 0; j < this.polygons.length; ++j) {
            BinaryIO.writeShort(data, i, (short)this.polygons[j].length);
            i += 2;
        }
        for (int j = 0; j < this.polygons.length; ++j) {
            for (int k = 0; k < this.polygons[j].length; ++k) {
                BinaryIO.writePointShort(data, i, this.polygons[j][k]);
                i += 4;
            }
        }
        return i;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        context.polyPolygon(this.polygons);
        super.play(context, file, index);
    }
}
