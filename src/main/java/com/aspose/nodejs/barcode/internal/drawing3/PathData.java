/*
 * Flattens a Shape into two parallel arrays: one PointF per path point, and one type byte per
 * point holding the PathIterator code of the segment that produced it. The constructor walks the
 * iterator, grows both buffers in chunks, ORs flag bits for subpath closes and path markers into
 * the type bytes, then trims both arrays. deepClone produces copies that share no points.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.HashSet;

public final class PathData implements Disposable {
    public PathData() {
    }

    public PathData(Shape pathShape) {
        // GraphicsPath inputs keep their recorded path markers; any other shape is wrapped in a
        // new GraphicsPath and gets none.
        HashSet<Integer> flags = null;
        com.aspose.nodejs.barcode.internal.geom.GraphicsPath path;

        if (pathShape instanceof com.aspose.nodejs.barcode.internal.geom.GraphicsPath) {
            path = (com.aspose.nodejs.barcode.internal.geom.GraphicsPath) pathShape;
            flags = path.getPathMarkers();
        } else {
            path = new com.aspose.nodejs.barcode.internal.geom.GraphicsPath(pathShape);
            flags = new HashSet<>();
        }
        // Buffers double while they are at most 500 long, then grow by 500 at a time: the point
        // buffer goes 20, 40, 80, 160, 320, 640, 1140.
        int maxPointsCapacity = 500;
        int maxTypesCapacity = 500;
        final int chunkSize = 10;
        byte[] pTypes = new byte[chunkSize * 2];
        float[] coords = new float[6];
        PointF[] pts = new PointF[chunkSize * 2];
        int pTypesPos = 0;
        int ptsPos = 0;

        PathIterator pi = path.getPathIterator(null);
        while (!pi.isDone()) {
            byte b = (byte) pi.currentSegment(coords);

            // increase buffers capacity if need
            if (pTypesPos + 3 >= pTypes.length) {
                // Growing whenever three or fewer type slots remain guarantees room for a cubic's
                // three entries.
                int l = pTypes.length > maxTypesCapacity ? maxTypesCapacity : pTypes.length;
                pTypes = Arrays.copyOf(pTypes, pTypes.length + l);

            }
            if (ptsPos + 6 >= pts.length) {
                int l = pts.length > maxPointsCapacity ? maxPointsCapacity : pts.length;
                pts = Arrays.copyOf(pts, pts.length + l);
            }

            // Each point gets the code of its segment, so a cubic's control points and end point
            // all carry 3; move, line, cubic, close gives types 0, 1, 3, 3, 0x83 and five points.
            switch (b) {
                case PathIterator.SEG_MOVETO:
                    pTypes[pTypesPos++] = b;
                    pts[ptsPos++] = new PointF(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    pTypes[pTypesPos++] = b;
                    pts[ptsPos++] = new PointF(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    pTypes[pTypesPos++] = b;
                    pTypes[pTypesPos++] = b;
                    pts[ptsPos++] = new PointF(coords[0], coords[1]);
                    pts[ptsPos++] = new PointF(coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    pTypes[pTypesPos++] = b;
                    pTypes[pTypesPos++] = b;
                    pTypes[pTypesPos++] = b;
                    pts[ptsPos++] = new PointF(coords[0], coords[1]);
                    pts[ptsPos++] = new PointF(coords[2], coords[3]);
                    pts[ptsPos++] = new PointF(coords[4], coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    // mark the last point as closing its subpath
                    pTypes[pTypesPos - 1] |= 0x80;
                    break;
                default:
                    break;
            }
            pi.next();
        }

        // mark the points recorded as path markers
        for (int f : flags) {
            // Each marker is used as a point index, and the bit is set on the untrimmed buffer
            // before trimming.
            pTypes[f] |= 0x20;
        }

        // Trims both buffers to the entries actually written; every point adds exactly one type,
        // so the two lengths match.
        this.setPointTypes(Arrays.copyOf(pTypes, pTypesPos));
        this.setPoints(Arrays.copyOf(pts, ptsPos));
    }

    /**
     * Contains the coordinates of the points that a path passes through.
     */
    private PointF[] points;

    public PointF[] getPoints() {
        return this.points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    /**
     * Contains the types of the corresponding points in the points
     * array(These are internals data).
     */
    private byte[] pointTypes;

    public byte[] getPointTypes() {
        return this.pointTypes;
    }

    public void setPointTypes(byte[] value) {
        pointTypes = value;
    }

    /**
     * Returns Object, so callers must cast; the clone shares no arrays or PointF objects with this
     * one.
     */
    public Object deepClone() {
        PathData clonePathData = new PathData();
        byte[] clonePointTypes;
        PointF[] clonePointf;

        // If either array is unset, the clone keeps both unset.
        if (pointTypes == null || points == null) {
            return clonePathData;
        }

        // If either array is empty, the clone gets two empty arrays and drops the other's
        // contents.
        if (pointTypes.length == 0 || points.length == 0) {
            clonePathData.setPoints(new PointF[0]);
            clonePathData.setPointTypes(new byte[0]);
            return clonePathData;
        }

        clonePointTypes = new byte[pointTypes.length];
        SystemArray.copy(pointTypes, 0, clonePointTypes, 0, pointTypes.length);

        clonePointf = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            clonePointf[i] = new PointF(points[i].getX(), points[i].getY());
        }

        clonePathData.setPoints(clonePointf);
        clonePathData.setPointTypes(clonePointTypes);
        return clonePathData;
    }
}
