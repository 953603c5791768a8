/*
 * Lists the three kinds of path segment and adds helpers that copy the constants or look one up by
 * its exact name.
 */
package com.aspose.nodejs.barcode.internal.margin;

/**
 * Kind of a <see cref="PathSegment"/>.
 */
public enum SegmentType {
    LINE,

    QUAD,

    CURVE;

    public static SegmentType[] copyValues() {
        return values().clone();
    }

    public static SegmentType fromName(String name) {
        return Enum.valueOf(SegmentType.class, name);
    }
}
