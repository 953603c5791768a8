package com.aspose.nodejs.barcode.internal.pattern;

import com.aspose.nodejs.barcode.internal.imaging.Boundary;

/**
 * A turn of the column ink profile as a run: its ink value (value, and length as the scanner
 * measures it) and the columns where it starts and ends. A plateau merged by
 * PatternDecoder.mergeRuns starts at its last column and ends at its first.
 */
class Segment {
    public int value;
    public int length;
    public int start;
    public int end;

    public Segment(Boundary boundary) {
        this.value = boundary.value;
        this.length = boundary.value;
        this.start = boundary.index;
        this.end = boundary.index;
    }

    private Segment(Segment other) {
        this.value = other.value;
        this.length = other.length;
        this.start = other.start;
        this.end = other.end;
    }

    public Segment copy() {
        return new Segment(this);
    }
}
