/*
 * Reads, sizes and writes a record of several polylines and replays it as polylines. The layout is
 * a 24-byte header (a 16-byte rectangle, the polyline count and the total point count), then one
 * 4-byte point count per polyline, then every point packed one after another. readData,
 * getDataLength and writeData all follow the same layout, and all three choose the point width
 * through isShort.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * A record of several polylines: bounds, the number of polylines, the total number of points,
 * the point count of each polyline, then the points (8 bytes each, or 4 where isShort).
 */
public class ShortPolyPolygonLines extends Block {
    Rectangle bounds;
    Point[][] polygons;

    public ShortPolyPolygonLines() {
    }

    public ShortPolyPolygonLines(Point[][] polygons, Rectangle bounds) {
        this.polygons = polygons;
        this.bounds = bounds;
    }

    /**
     * Always false here, so points take 8 bytes. A subclass that returns true switches reading,
     * sizing and writing together to 4-byte points.
     */
    protected boolean isShort() {
        return false;
    }

    private int pointSize() {
        return isShort() ? 4 : 8;
    }

    @Override
    public int getType() {
        // Type code 7; ShortPolyPolygonOutline reuses this layout with code 8.
        return 7;
    }

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        int polyCount = BinaryIO.readInt(data, startIndex + 16);
        int pointCount = BinaryIO.readInt(data, startIndex + 20);
        startIndex += 24;
        // The counts table and the points must fit in the bytes after the header; long arithmetic
        // keeps huge counts from overflowing int. Example with 8-byte points: 2 polylines holding
        // 3 points in all need 2*4 + 3*8 = 32 bytes, so length must be at least 56.
        if (polyCount < 0 || pointCount < 0 || (long) polyCount * 4 + (long) pointCount * pointSize() > length - 24) {
            throw new IOException("Error reading points");
        }
        polygons = new Point[polyCount][];
        // Points start right after the counts table and run on across polylines, so p is never
        // reset between them.
        int p = startIndex + polyCount * 4;
        for (int i = 0; i < polyCount; i++) {
            int n = BinaryIO.readInt(data, startIndex + i * 4);
            // Each polyline may take no more than the points still left of the declared total.
            // Subtracting n below keeps the running sum within pointCount, so reads stay inside
            // the range checked above.
            if (n < 0 || n > pointCount) {
                throw new IOException("Error reading points");
            }
            pointCount -= n;
            polygons[i] = new Point[n];
            for (int j = 0; j < n; j++, p += pointSize()) {
                polygons[i][j] = isShort() ? BinaryIO.readPointShort(data, p) : BinaryIO.readPoint(data, p);
            }
        }
    }

    @Override
    public int getDataLength() {
        // Example with 8-byte points: polylines of 3 and 2 points give 24 + (4 + 24) + (4 + 16) =
        // 72.
        int size = 24;
        if (polygons != null) {
            for (Point[] polygon : polygons) {
                size += 4 + polygon.length * pointSize();
            }
        }
        return size;
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        // A null array is written as zero polylines and zero points, but bounds is still written.
        int polyCount = polygons != null ? polygons.length : 0;
        int pointCount = 0;
        // The total is recounted from the arrays so the header always matches the body.
        for (int i = 0; i < polyCount; i++) {
            pointCount += polygons[i].length;
        }
        BinaryIO.writeRectangle(data, startIndex, bounds);
        BinaryIO.writeInt(data, startIndex + 16, polyCount);
        BinaryIO.writeInt(data, startIndex + 20, pointCount);
        startIndex += 24;
        // The whole counts table is written first; afterwards startIndex sits where the points
        // begin.
        for (int i = 0; i < polyCount; i++, startIndex += 4) {
            BinaryIO.writeInt(data, startIndex, polygons[i].length);
        }
        for (int i = 0; i < polyCount; i++) {
            for (Point point : polygons[i]) {
                if (isShort()) {
                    BinaryIO.writePointShort(data, startIndex, point);
                } else {
                    BinaryIO.writePoint(data, startIndex, point);
                }
                startIndex += pointSize();
            }
        }
        // The offset just past the last point written.
        return startIndex;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.polyPolyline(this.polygons);
    }
}
