/*
 * Converts float points to rounded integer points, wraps those points in size or short-pair
 * records, and computes the bounding rectangle of either record array. The two bounds methods run
 * the same min/max scan over the width and height fields, with width giving left and right and
 * height giving top and bottom.
 */
package com.aspose.nodejs.barcode.internal.rendering;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.ShortPairRecord;
import com.aspose.nodejs.barcode.internal.records.SizeRecord;

/**
 * Converts points to the point records of metafile records, and finds their bounds (inclusive
 * left, top, right and bottom; all zero for no points).
 */
public final class PointConverter {
    private PointConverter() {
    }

    /**
     * Each point goes through Point2.round in its own slot, so the output has the same length and
     * order as the input.
     */
    public static Point2[] toPoints(PointF[] points) {
        Point2[] result = new Point2[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = Point2.round(points[i]);
        return result;
    }

    public static SizeRecord[] toSizeRecords(Point2[] points) {
        SizeRecord[] result = new SizeRecord[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = new SizeRecord(points[i]);
        return result;
    }

    public static ShortPairRecord[] toShortPairRecords(Point2[] points) {
        ShortPairRecord[] result = new ShortPairRecord[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = new ShortPairRecord(points[i]);
        return result;
    }

    public static RectRecord boundsOfSizeRecords(SizeRecord[] records) {
        // Returns early with a default rectangle, because the scan below would otherwise leave
        // MAX_VALUE and MIN_VALUE in the bounds.
        if (records.length == 0)
            return new RectRecord();
        // Starting at the extreme int values lets the first record set all four sides. For
        // example, records (3,5) and (1,9) give left 1, top 5, right 3 and bottom 9.
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (SizeRecord r : records) {
            left = Math.min(left, r.width);
            right = Math.max(right, r.width);
            top = Math.min(top, r.height);
            bottom = Math.max(bottom, r.height);
        }
        return new RectRecord(left, top, right, bottom);
    }

    public static RectRecord boundsOfShortPairRecords(ShortPairRecord[] records) {
        // Empty input gives a default rectangle, the same as for size records.
        if (records.length == 0)
            return new RectRecord();
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (ShortPairRecord r : records) {
            left = Math.min(left, r.width);
            right = Math.max(right, r.width);
            top = Math.min(top, r.height);
            bottom = Math.max(bottom, r.height);
        }
        return new RectRecord(left, top, right, bottom);
    }
}
