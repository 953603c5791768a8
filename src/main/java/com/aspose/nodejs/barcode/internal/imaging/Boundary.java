package com.aspose.nodejs.barcode.internal.imaging;

/**
 * The value of a histogram node at which a profile turns, and the kind of extremum it is
 * (ExtremumKind.Maximum or Minimum).
 */
public class Boundary {
    public final int value;
    public final int kind;

    public Boundary(HistogramNode node, int kind) {
        this.value = node.value;
        this.kind = kind;
    }
}
