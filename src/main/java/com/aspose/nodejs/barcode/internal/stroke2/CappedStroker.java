/*
 * Stroker that closes subpaths. closePath2 draws a line back to the start point when the pen is
 * elsewhere. For every segment it then applies the segment's join between the last edge and the
 * first edge (pen.firstDirection with startOffset) and finishes both ends of that segment's
 * outlines. moveTo switches output capturing off before resetting the pen, and StrokerBase.finish
 * switches it back on.
 */
package com.aspose.nodejs.barcode.internal.stroke2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.rendering.RenderPipeline;
import com.aspose.nodejs.barcode.internal.rendering.SegmentState;

public class CappedStroker extends StrokerBase {

    public CappedStroker(RenderPipeline pipeline) {
        super(pipeline);
    }

    @Override
    public void moveTo(float x, float y) {
        setCapturing(false);
        super.moveTo(x, y);
    }

    @Override
    public void closePath2() {
        if (!GeometryUtils.nearlyEquals(pen.currentPoint, pen.startPoint, 0.000001f)) {
            lineTo2(pen.startPoint.getX(), pen.startPoint.getY());
        }

        for (SegmentState segment: segments) {
            processSegment(segment);
        }
    }

    /**
     * Caps and targets are cleared first, so emitStartJoin and emitEndJoin only see values set by
     * this closing join.
     */
    private void processSegment(SegmentState segment) {
        segment.startCap = null;
        segment.startTarget = null;
        segment.endCap = null;
        segment.endTarget = null;

        joinSegment(segment, pen.firstDirection, segment.startOffset);

        emitStartJoin(segment);
        emitEndJoin(segment);
    }

    private void emitStartJoin(SegmentState segment) {
        if (GeometryUtils.isValid(segment.startCap)) {
            output.setStartCap(segment, segment.startCap);
            output.setStartTarget(segment, segment.startTarget);

            // With a zero tolerance this runs when cap and target coincide, and it only starts a
            // new outline item.
            if (GeometryUtils.nearlyEquals(segment.startCap, segment.startTarget, 0.0f)) {
                // collapse
                segment.outline.newItem();
            }
        } else {
            configureStartCap(segment);
        }

        startSegment(segment);
    }

    private void configureStartCap(SegmentState segment) {
        // The type codes 4 and 2 are passed to the outline items as they stand.
        segment.outline.current().setType(4);
        PathItem item = segment.outline.newItem();
        item.setType(2);
        segment.outline.add(item);
    }

    private void emitEndJoin(SegmentState segment) {
        if (GeometryUtils.isValid(segment.endCap)) {
            output.setEndCap(segment, segment.endCap);
            output.setEndTarget(segment, segment.endTarget);

            // The inner outline continues from the end cap itself, with no offset added.
            emitMove(segment, segment.endCap.getX(), segment.endCap.getY(), 0, 0);
        } else {
            configureEndCap(segment);
        }
    }

    private void configureEndCap(SegmentState segment) {
        PathItem item = segment.innerOutline.newItem();
        segment.innerOutline.add(item);
        segment.innerOutline.last().setType(2);
    }

    @Override
    protected void joinSegment(SegmentState segment, PointF direction, MarginRect point) {
        // Only an empty outline is started here, so the first edge after a reset opens it and
        // later edges extend it.
        if (segment.outline.size() == 0) {
            advanceSegment(segment, direction, point);
        }

        // The flag passed to the join is whether the previous edge direction and the new one match
        // according to GeometryUtils.sameDirection; CurveOffsetter negates its offsets when it is
        // set.
        boolean sign = GeometryUtils.sameDirection(pen.lastDirection.getX(), pen.lastDirection.getY(), direction.getX(), direction.getY());
        segment.join.join(output, segment, direction, point, sign);
    }

}
