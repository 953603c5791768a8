/*
 * Buffers drawing calls as StrokeItems in a list of StrokeSegments and writes them to the
 * PathTarget only when flushSegments runs. Each segment has a forward list, played head to tail,
 * and a backward list, played tail to head. moveTo and lineTo insert at the front of the first
 * segment's lists, the mirror and back calls add to the last segment, and close starts a new
 * segment. joinCaps builds both end caps against the buffer, then flushes before and after each
 * cap's draw, so the stroke and each cap are emitted and closed separately.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.offset.BarShape;
import com.aspose.nodejs.barcode.internal.offset.BarShapeFactory;
import com.aspose.nodejs.barcode.internal.render.PathTarget;

import java.awt.geom.IllegalPathStateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseStrokeBuilder implements PathSink {
    private final float width;
    protected final PathTarget target;
    protected final int leftStyle;
    protected final int rightStyle;
    protected final int capStyle;
    protected final List<StrokeSegment> segments = new ArrayList<>();

    protected BaseStrokeBuilder(float width, PathTarget target, int leftStyle, int rightStyle, int capStyle) {
        this.width = width;
        this.target = target;
        this.leftStyle = leftStyle;
        this.rightStyle = rightStyle;
        this.capStyle = capStyle;
    }

    @Override
    public void moveTo(float x2, float y2) {
        // firstSegment uses get(0), so at least one segment must already exist, or ArrayList
        // throws IndexOutOfBoundsException. Moves prepended one after another replay in reverse
        // order of arrival.
        firstSegment().prependForward(StrokeItem.moveTo(x2, y2));
    }

    @Override
    public void lineTo(float x2, float y2) {
        // Because the backward list replays from its tail, lines prepended here play last in that
        // pass, in the order they arrived.
        firstSegment().prependBackward(StrokeItem.lineTo(x2, y2));
    }

    @Override
    public void moveToMirror(float x2, float y2) {
        currentSegment().appendForward(StrokeItem.moveTo(x2, y2));
    }

    @Override
    public void lineToMirror(float x2, float y2) {
        currentSegment().appendForward(StrokeItem.lineTo(x2, y2));
    }

    @Override
    public void quadTo(float xc, float yc, float x2, float y2, float x3, float y3) {
        // The first pair is the curve's start, which is already the current point on replay, so
        // only the control point and the end are stored.
        currentSegment().appendForward(StrokeItem.quadTo(x2, y2, x3, y3));
    }

    @Override
    public void cubicTo(float xc1, float yc1, float xc2, float yc2, float x2, float y2, float x3, float y3) {
        currentSegment().appendForward(StrokeItem.cubicTo(xc2, yc2, x2, y2, x3, y3));
    }

    @Override
    public void lineToBack(float x2, float y2) {
        currentSegment().appendBackward(StrokeItem.lineTo(x2, y2));
    }

    @Override
    public void quadToMirror(float xc, float yc, float x2, float y2, float x3, float y3) {
        // Stored as control point then the curve's start, so the curve replays from its far end
        // when the backward list is read tail first.
        currentSegment().appendBackward(StrokeItem.quadTo(x2, y2, xc, yc));
    }

    @Override
    public void cubicToMirror(float xc1, float yc1, float xc2, float yc2, float x2, float y2, float x3, float y3) {
        // The control points are reversed and the curve's first pair becomes the end point; x3,y3
        // is dropped because it is the current point during reversed replay.
        currentSegment().appendBackward(StrokeItem.cubicTo(x2, y2, xc2, yc2, xc1, yc1));
    }

    @Override
    public void close() {
        startSegment();
    }

    @Override
    public void joinCaps(PointF p0, PointF p1, PointF p2, PointF p3, PointF offset, PointF radius) {
        // Each cap's constructor copies the first and last segments, which needs at least one
        // segment.
        if (this.segments.isEmpty()) return;
        BarShape leftCap = BarShapeFactory.create(this.width, true, this.leftStyle, this.capStyle, this, p0, p1,
                p2, p3, offset, radius);
        BarShape rightCap = BarShapeFactory.create(this.width, false, this.rightStyle, this.capStyle, this, p0,
                p1, p2, p3, offset, radius);
        // Both caps compute their points before either adjusts the ends, so neither cap sees ends
        // already changed by the other.
        leftCap.computePoints();
        rightCap.computePoints();
        leftCap.adjustEnds();
        rightCap.adjustEnds();
        // Emits the buffered stroke first, so the cap's draw calls start a fresh segment through
        // currentSegment.
        this.flushSegments();
        leftCap.draw();
        this.flushSegments();
        rightCap.draw();
        this.flushSegments();
    }

    @Override
    public StrokeSegment firstSegment() {
        return this.segments.get(0);
    }

    @Override
    public StrokeSegment lastSegment() {
        return this.segments.get(this.segments.size() - 1);
    }

    /**
     * Creates the first segment lazily, so mirror and back calls work on an empty buffer.
     */
    protected StrokeSegment currentSegment() {
        if (this.segments.isEmpty()) {
            this.startSegment();
        }
        return this.segments.get(this.segments.size() - 1);
    }

    protected void startSegment() {
        this.segments.add(new StrokeSegment());
    }

    protected void flushSegments() {
        for (StrokeSegment segment : this.segments) {
            // Checked before draining, because draining empties both lists; segments that are
            // already empty do not close a path.
            boolean needClose = segment.getForward().size() > 0 || segment.getBackward().size() > 0;
            this.drainFront(segment);
            this.drainBack(segment);
            if (!needClose) continue;
            this.target.closePath();
        }
        this.segments.clear();
    }

    protected void drainFront(StrokeSegment segment) {
        Iterator<StrokeItem> iter = segment.getForward().iterator();
        while (iter.hasNext()) {
            StrokeItem item = iter.next();
            item.applyTo(this.target);
            iter.remove();
        }
    }

    protected void drainBack(StrokeSegment segment) {
        // Reads the backward list from its tail, so items appended last are emitted first.
        Iterator<StrokeItem> iter = segment.getBackward().descendingIterator();
        while (iter.hasNext()) {
            StrokeItem item = iter.next();
            try {
                item.applyTo(this.target);
            } catch (IllegalPathStateException err) {
                // No current point yet: emit the item once as a move, then replay it with its own type.
                int old = item.getType();
                // Type 2 is MOVE_TO, which uses the item's first coordinate pair. The saved type
                // is restored so the item is then replayed as its own kind.
                item.setType(2);
                item.applyTo(this.target);
                item.setType(old);
                item.applyTo(this.target);
            }
            iter.remove();
        }
    }
}
