/*
 * Pair of item lists forming one buffered subpath. When the stroke builder flushes, the forward
 * list is emitted head to tail and then the backward list tail to head. Appending to backward
 * therefore makes an item play earlier within that pass, and copy deep-copies both lists.
 */
package com.aspose.nodejs.barcode.internal.stroke;

public class StrokeSegment {
    private StrokeList forward = new LinkedStrokeList();
    private StrokeList backward = new LinkedStrokeList();

    public StrokeSegment copy() {
        StrokeSegment segment = new StrokeSegment();
        segment.forward = this.forward.copy();
        segment.backward = this.backward.copy();
        return segment;
    }

    public StrokeList getForward() {
        return this.forward;
    }

    public StrokeList getBackward() {
        return this.backward;
    }

    public void prependForward(StrokeItem item) {
        this.forward.prepend(item);
    }

    public void appendForward(StrokeItem item) {
        this.forward.append(item);
    }

    public void prependBackward(StrokeItem item) {
        this.backward.prepend(item);
    }

    public void appendBackward(StrokeItem item) {
        this.backward.append(item);
    }
}
