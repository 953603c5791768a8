package com.aspose.nodejs.barcode.internal.imaging;

/**
 * The value and index of a histogram node at which a profile turns, and the kind of extremum it is
 * (ExtremumKind.Maximum or Minimum).
 */
public class Boundary {
    public final int value;
    public final int index;
    public final int kind;

    public Boundary(HistogramNode node, int kind) {
        this.value = node.value;
        this.index = node.index;
        this.kind = kind;
    }
}
