package com.aspose.nodejs.barcode.internal.margin;

/**
 * Holds a segment type together with its start and end vectors.
 */
public class PathSegment {
    public final SegmentType kind;
    public final float[] startVector;
    public final float[] endVector;

    /**
     * The arrays are stored as given, not copied, so later changes by the caller show through.
     */
    public PathSegment(SegmentType segmentType, float[] startVector, float[] endVector) {
        kind = segmentType;
        this.startVector = startVector;
        this.endVector = endVector;

    }
}
