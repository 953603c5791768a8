package com.aspose.nodejs.barcode.internal.ranges;

/**
 * A run of positions along a line: its first position and its length.
 */
public class Span {
    public int start;
    public int length;

    public Span(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
