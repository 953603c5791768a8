/*
 * Turns path commands into offset outlines, one for each SegmentState of the pipeline. The pen
 * state (start and current point, first and last direction, scratch and split buffers) and the
 * segment list come from the RenderPipeline. Each lineTo2, quadTo2 and curveTo2 first gets an
 * offset for every segment from intersectSegment and lets the subclass connect it to the previous
 * edge in joinSegment. It then emits the offset geometry and stores the end offset for the next
 * join, and only after all segments does it advance the pen. Subclasses define closePath2 and
 * joinSegment; finish switches capturing on before finishing the output.
 */
package com.aspose.nodejs.barcode.internal.stroke2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.solver.Edge.DrawOptions;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.shapes.FlatSegment;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.margin.PathSegment;
import com.aspose.nodejs.barcode.internal.rendering.Knots;
import com.aspose.nodejs.barcode.internal.rendering.PathSplitter;
import com.aspose.nodejs.barcode.internal.rendering.RenderPipeline;
import com.aspose.nodejs.barcode.internal.rendering.RenderState;
import com.aspose.nodejs.barcode.internal.rendering.SegmentState;

import java.util.List;

public abstract class StrokerBase implements StrokeContract {

    /**
     * Half of the pipeline width, read once at construction; fitOffsetCurve uses it as the radius.
     */
    protected final float halfWidth;
    protected final RenderPipeline output;
    protected final RenderState pen;
    /**
     * Segment states from the pipeline; every drawing call loops over all of them against the same
     * pen state.
     */
    protected final List<SegmentState> segments;

    protected StrokerBase(RenderPipeline pipeline) {
        this.halfWidth = pipeline.getWidth() / 2.0F;
        this.output = pipeline;
        this.pen = pipeline.getState();
        this.segments = pipeline.getSegments();
    }

    @Override
    public void moveTo(float x, float y) {
        pen.startPoint.setX(x); pen.startPoint.setY(y);
        pen.currentPoint.setX(x); pen.currentPoint.setY(y);
        // Both directions start as the unit x vector.
        pen.firstDirection.setX(1.0f); pen.firstDirection.setY(0.0f);
        pen.lastDirection.setX(1.0f); pen.lastDirection.setY(0.0f);
    }

    @Override
    public void lineTo2(float x, float y) {
        // A target within 0.000001 of the current point produces nothing: no join, no output and
        // no pen update.
        if (GeometryUtils.nearlyEquals(pen.currentPoint, new PointF(x, y), 0.000001f)) return;


        float dx = x - pen.currentPoint.getX();
        float dy = y - pen.currentPoint.getY();
        // If both deltas are still exactly zero, the direction falls back to (1, 0).
        if (dx == 0.0f && dy == 0.0f) {
            dx = 1.0f; // to avoid zero length
        }

        PointF direction = new PointF(dx, dy);

        // join
        for (SegmentState segment: segments) {
            // left/top is the offset of the first outline side and right/bottom that of the
            // second.
            MarginRect point = intersectSegment(segment, direction);
            float w1x = point.left;
            float w1y = point.top;
            float w2x = point.right;
            float w2y = point.bottom;
            // Caps and targets are cleared so the checks below only see what joinSegment sets for
            // this edge.
            segment.startCap = null;
            segment.startTarget = null;
            segment.endCap = null;
            segment.endTarget = null;

            joinSegment(segment, direction, point);

            // A start cap set by the join goes to the output, and a line reaches its target unless
            // the target equals the cap; without a cap, and only when hasStartCap allows it, the
            // first side instead starts from the current point's offset.
            if (GeometryUtils.isValid(segment.startCap)) {
                output.setStartCap(segment, segment.startCap);
                if (!GeometryUtils.nearlyEquals(segment.startCap, segment.startTarget, 0.0f)) {
                    emitLine(segment, segment.startTarget.getX(), segment.startTarget.getY(), 0, 0);
                }
            } else if (hasStartCap()) {
                emitLine(segment, pen.currentPoint.getX(), pen.currentPoint.getY(), w1x, w1y);
            }

            //// do line

            emitLine(segment, x, y, w1x, w1y);

            // The second side is emitted through addPoint instead of lineTo: first the end cap's
            // target, or the current point plus the right/bottom offset, then the end point with
            // that offset.
            if (GeometryUtils.isValid(segment.endCap)) {
                output.setEndCap(segment, segment.endCap);
                if (!GeometryUtils.nearlyEquals(segment.endCap, segment.endTarget, 0.0f)) {
                    emitJoinPoint(segment, segment.endTarget.getX(), segment.endTarget.getY(), 0, 0);
                }
            } else {
                emitJoinPoint(segment, pen.currentPoint.getX(), pen.currentPoint.getY(), w2x, w2y);
            }

            emitJoinPoint(segment, x, y, w2x, w2y);

            // The stored end offset is what the next join reads as the previous edge's offset.
            point.copyTo(segment.endOffset);
        }

        // The pen moves only after the loop because intersectSegment and joinSegment read
        // currentPoint and lastDirection for every segment, and all of them must see the old
        // values.
        pen.lastDirection.setX(dx);
        pen.lastDirection.setY(dy);
        pen.currentPoint.setX(x);
        pen.currentPoint.setY(y);
    }

    @Override
    public void quadTo2(float ox, float oy, float x, float y) {
        // The start, control and end points go into the shared pen.scratch buffer as x,y pairs at
        // indices 0 to 5; fitOffsetCurve, the splitter and each segment's flatten read them from
        // there.
        float[] points = pen.scratch;
        points[0] = pen.currentPoint.getX(); points[1] = pen.currentPoint.getY();

        points[2] = ox; points[3] = oy;
        points[4] = x; points[5] = y;

        x = points[4]; y = points[5];

        // The start tangent is control minus start, and the end tangent is end minus control.
        float dxStart = points[2] - points[0];
        float dyStart = points[3] - points[1];
        float dxEnd = points[4] - points[2];
        float dyEnd = points[5] - points[3];

        // When the control point coincides with either end, both tangents use the chord; for start
        // (0,0), control (0,0) and end (4,2), both become (4,2).
        if ((dxStart == 0.0f && dyStart == 0.0f) || (dxEnd == 0.0f && dyEnd == 0.0f)) {
            dxStart = dxEnd = points[4] - points[0];
            dyStart = dyEnd = points[5] - points[1];
        }

        // A start tangent that is still zero means all three points coincide, and lineTo2 is then
        // called with the current point itself, which its first check drops.
        if (dxStart == 0.0f && dyStart == 0.0f) {
            lineTo2(points[0], points[1]);
            return;
        }


        // normalize short direction vectors
        if (Math.abs(dxStart) < 0.1f && Math.abs(dyStart) < 0.1f) {
            float length = (float) Math.sqrt(dxStart*dxStart + dyStart*dyStart);
            dxStart = dxStart / length;
            dyStart = dyStart / length;
        }

        if (Math.abs(dxEnd) < 0.1f && Math.abs(dyEnd) < 0.1f) {
            float length = (float) Math.sqrt(dxEnd*dxEnd + dyEnd*dyEnd);
            dxEnd = dxEnd / length;
            dyEnd = dyEnd / length;
        }


        PointF direction = new PointF(dxStart, dyStart);
        // call join for each
        for (SegmentState segment: segments) {
            // Joins use the start tangent, so each segment connects to the previous edge before
            // any curve output.
            MarginRect point = intersectSegment(segment, direction);
            joinSegment(segment, direction, point);
        }

        // astroke is the count of split values fitOffsetCurve wrote into pen.splitOut, and the
        // splitter reads that many.
        int astroke = fitOffsetCurve(pen.splitter, points, pen.splitOut, 6, halfWidth);
        PathSplitter.SplitCursor it = pen.splitter.split(points, 6, pen.splitOut, astroke);
        int seg = 0;
        while (it.hasNext()) {
            int right = it.next();

            // construct curve for each segment
            for (SegmentState segment: segments) {
                // Each piece is flattened per segment into either a quadratic or a line, with its
                // points and the matching offset points.
                FlatSegment flat = segment.curve.flatten(points, right);
                float[] vectors = flat.points;
                float[] offsets = flat.offsets;
                // Each piece's first side opens with a line to its first point.
                output.lineTo(segment, vectors[0], vectors[1]);

                switch (flat.kind) {
                    case QUAD:
                        output.quadTo(segment, vectors[2], vectors[3], vectors[4], vectors[5]);
                        output.quadOffset(segment, offsets[0], offsets[1], offsets[2], offsets[3]);
                        seg = 6;
                        break;
                    case LINE:
                        output.lineTo(segment, vectors[2], vectors[3]);
                        output.addPoint(segment, offsets[0], offsets[1]);
                        seg = 4;
                        break;
                }

                // seg is 6 for a quadratic and 4 for a line, so this adds the final offset pair,
                // either offsets[4..5] or offsets[2..3].
                output.addPoint(segment, offsets[seg - 2], offsets[seg - 1]);
            }
        }

        //  setup offsets for new last direction

        for (SegmentState segment: segments) {
            // endOffset is computed from the end tangent, so the next join starts from the curve's
            // final direction.
            MarginRect point = segment.curve.rightOffset(dxEnd, dyEnd);
            point.copyTo(segment.endOffset);
        }

        // As in lineTo2, the pen moves only after every segment is done.
        pen.lastDirection.setX(dxEnd);
        pen.lastDirection.setY(dyEnd);
        pen.currentPoint.setX(x);
        pen.currentPoint.setY(y);
    }

    @Override
    public void curveTo2(float ox, float oy, float ox2, float oy2, float x, float y) {
        // Same scratch layout as quadTo2, with a second control point, so indices 0 to 7 are used.
        float[] points = pen.scratch;
        points[0] = pen.currentPoint.getX(); points[1] = pen.currentPoint.getY();
        points[2] = ox; points[3] = oy;
        points[4] = ox2; points[5] = oy2;
        points[6] = x; points[7] = y;

        x = points[6]; y = points[7];

        float dxStart = points[2] - points[0];
        float dyStart = points[3] - points[1];
        float dxEnd = points[6] - points[4];
        float dyEnd = points[7] - points[5];
        boolean startZero = (dxStart == 0.0f && dyStart == 0.0f);
        boolean endZero = (dxEnd == 0.0f && dyEnd == 0.0f);
        // A zero start leg falls back to the second control point minus the start, then to the
        // chord; with P0 = P1 = (0,0) and P2 = (3,0), it is (3,0).
        if (startZero) {
            dxStart = points[4] - points[0];
            dyStart = points[5] - points[1];
            if (dxStart == 0.0f && dyStart == 0.0f) {
                dxStart = points[6] - points[0];
                dyStart = points[7] - points[1];
            }
        }

        // The end leg falls back the same way: end minus the first control point, then the chord;
        // with P1 = (0,0) and P2 = P3 = (3,3), it is (3,3).
        if (endZero) {
            dxEnd = points[6] - points[2];
            dyEnd = points[7] - points[3];
            if (dxEnd == 0.0f && dyEnd == 0.0f) {
                dxEnd = points[6] - points[0];
                dyEnd = points[7] - points[1];
            }
        }

        // This only happens when all four points coincide, and drawing reduces to lineTo2 at the
        // current point.
        if (dxStart == 0.0f && dyStart == 0.0f) {
            lineTo2(points[0], points[1]);
            return ;
        }


                // normalize short direction vectors
        if (Math.abs(dxStart) < 0.1f && Math.abs(dyStart) < 0.1f) {
            float length = (float) Math.sqrt(dxStart*dxStart + dyStart*dyStart);
            dxStart = dxStart / length;
            dyStart = dyStart / length;
        }
        if (Math.abs(dxEnd) < 0.1f && Math.abs(dyEnd) < 0.1f) {
            float length = (float) Math.sqrt(dxEnd*dxEnd + dyEnd*dyEnd);
            dxEnd = dxEnd / length;
            dyEnd = dyEnd / length;
        }


        PointF direction = new PointF(dxStart, dyStart);
        // call join for each
        for (SegmentState segment: segments) {
            MarginRect point = intersectSegment(segment, direction);
            joinSegment(segment, direction, point);
        }


        // Same split-and-emit sequence as quadTo2, using 8 floats and cubic pieces.
        int astroke = fitOffsetCurve(pen.splitter, points, pen.splitOut, 8, halfWidth);
         PathSplitter.SplitCursor it = pen.splitter.split(points, 8, pen.splitOut, astroke);
        int segType = 0;
        while (it.hasNext()) {
            int range = it.next();

                    // construct curve for each segment
            for (SegmentState segment: segments) {
                PathSegment sp = segment.curve.segmentAt(points, range);
                float[] ls = sp.startVector;
                float[] se = sp.endVector;

                output.lineTo(segment, ls[0], ls[1]);

                switch (sp.kind) {
                    case LINE:
                        output.lineTo(segment, ls[2], ls[3]);
                        output.addPoint(segment, se[0], se[1]);
                        segType = 4;
                        break;
                    case CURVE:
                        output.cubicTo(segment, ls[2], ls[3], ls[4], ls[5], ls[6], ls[7]);
                        output.cubicOffset(segment, se[0], se[1], se[2], se[3], se[4], se[5]);
                        segType = 8;
                        break;
                }

                // segType is 8 for a cubic and 4 for a line, which selects se[6..7] or se[2..3] as
                // the final offset point.
                output.addPoint(segment, se[segType - 2], se[segType - 1]);
            }
        }

                // setup offsets for new last direction

        for (SegmentState segment: segments) {
            MarginRect point = segment.curve.rightOffset(dxEnd, dyEnd);
            point.copyTo(segment.endOffset);
        }

        pen.lastDirection.setX(dxEnd);
        pen.lastDirection.setY(dyEnd);
        pen.currentPoint.setX(x);
        pen.currentPoint.setY(y);
    }

    @Override
    public abstract void closePath2();

    @Override
    public void finish() {
        // Capturing is switched on before the pipeline's finish runs; CappedStroker switches it
        // off again on each moveTo.
        setCapturing(true);
        output.finish();
    }

    protected void setCapturing(boolean value) {
        output.setCapturing(value);
    }

    protected abstract void joinSegment(SegmentState segment, PointF direction, MarginRect point);

    /**
     * Starts the segment's outline at the offset of the current point. It records direction as
     * pen.firstDirection and the offset as startOffset, which the closing join reads.
     */
    protected void advanceSegment(SegmentState segment, PointF direction, MarginRect point) {
        emitMove(segment, pen.currentPoint.getX(), pen.currentPoint.getY(), point.left, point.top);
        pen.firstDirection.setX(direction.getX());
        pen.firstDirection.setY(direction.getY());
        point.copyTo(segment.startOffset);
    }

    /**
     * Default true: when no start cap is set, lineTo2 first adds a line to the current point's
     * offset. NoCapStroker returns false.
     */
    protected boolean hasStartCap() {
        return true;
    }

    private MarginRect intersectSegment(SegmentState segment, PointF direction) {
        MarginRect point = null;
        // In absolute mode the offset is a new MarginRect, and the emit helpers also drop offsets,
        // so output follows the path itself.
        if (output.isAbsolute()) {
            point = new MarginRect();
        } else {
            // lastOffset is the right offset of the pen's last curve for the new direction, and
            // toQuad classifies it against the line through the current point along that
            // direction.
            MarginRect lastOffset = pen.lastCurve.rightOffset(direction.getX(), direction.getY());
            DrawOptions side = lastOffset.toQuad(pen.currentPoint.getX(), pen.currentPoint.getY(), direction.getX(), direction.getY());
            // pen.startSide is assigned here only while it is null, so the first side seen stays
            // the reference for later edges.
            if (pen.startSide == null) {
                pen.startSide = side;
            }
            // The right offset is used when the side matches the reference or either side is
            // neither LEFT nor RIGHT; only a switch between LEFT and RIGHT picks the left offset.
            // lastOffset is reused when the segment's curve is the pen's last curve, because it is
            // that same right offset.
            if ((pen.startSide == side)
                    || (!(pen.startSide == DrawOptions.LEFT || pen.startSide == DrawOptions.RIGHT))
                    || (!(side == DrawOptions.LEFT || side == DrawOptions.RIGHT))) {
                if (pen.lastCurve == segment.curve) {
                    point = lastOffset;
                } else {
                    point = segment.curve.rightOffset(direction.getX(), direction.getY());
                }
            } else {
                point = segment.curve.leftOffset(direction.getX(), direction.getY());
            }
        }

        // startEdge and endEdge are set once per segment, from the first offset it is given.
        if (segment.startEdge == null) {
            DrawOptions[] options = classifyEndpoints(pen.currentPoint, direction, point);
            segment.startEdge = options[0];
            segment.endEdge = options[1];
        }

        return point;
    }

    private DrawOptions[] classifyEndpoints(PointF point, PointF direction, MarginRect offset) {
        // Index 0 holds the side of point plus left/top and index 1 the side of point plus
        // right/bottom, each taken relative to the line from point along direction.
        float l1x = point.getX() + offset.left;
        float l1y = point.getY() + offset.top;
        float l2x = point.getX() + offset.right;
        float l2y = point.getY() + offset.bottom;

        PointF p1 = point;
        PointF p2 = new PointF(point.getX() + direction.getX(), point.getY() + direction.getY());

        PointF el1 = new PointF(l1x, l1y);
        PointF el2 = new PointF(l2x, l2y);

        DrawOptions s1 = Edge.sideOf(p1, p2, el1);
        DrawOptions s2 = Edge.sideOf(p1, p2, el2);

        return new DrawOptions[] {s1, s2};
    }

    private static int fitOffsetCurve(PathSplitter splitter, float[] vectors, float[] dest, int count, float radius) {

        // The first control leg picks the frame: a leg along either axis uses the points as given.
        float dx = vectors[2] - vectors[0];
        float dy = vectors[3] - vectors[1];
        if (dy == 0.0f || dx == 0.0f) {
            splitter.setLineFrame(vectors, count);
        } else {
            // rotate the control points so the first tangent lies along the x axis
            float dm = (float) Math.sqrt(dx * dx + dy * dy);
            dx /= dm;
            dy /= dm;

            float p0x = (dx * vectors[0]) + (dy * vectors[1]);
            float p0y = (dx * vectors[1]) - (dy * vectors[0]);

            float p1x = (dx * vectors[2]) + (dy * vectors[3]);
            float p1y = (dx * vectors[3]) - (dy * vectors[2]);

            float p2x = (dx * vectors[4]) + (dy * vectors[5]);
            float p2y = (dx * vectors[5]) - (dy * vectors[4]);

            // count is 6 for a quadratic (three points) and 8 for a cubic (four points); the
            // fourth point is rotated only for the cubic.
            switch (count) {
                case 6:
                    splitter.setQuadFrame(p0x, p0y, p1x, p1y, p2x, p2y);
                    break;
                case 8:
                    float p3x = (dx * vectors[6]) + (dy * vectors[7]);
                    float p3y = (dx * vectors[7]) - (dy * vectors[6]);
                    splitter.setCubicFrame(p0x, p0y, p1x, p1y, p2x, p2y, p3x, p3y);
                    break;
            }
        }

        final float FLATNESS = 0.0001f;

        // Each part writes values into dest starting at index and returns how many it wrote, so
        // index is a running total; the third part applies only to cubics.
        int index = 0;
        index += splitter.firstPart(dest, index);
        index += splitter.secondPart(dest, index);
        if (count == 8) {
            index += splitter.thirdPart(dest, index);
        }

        // lastPart also receives the stroke radius and the flatness, and its count plus index is
        // the total before clamping.
        int size = index + splitter.lastPart(dest, index, radius, FLATNESS);
                // clamp & store
        size = Knots.clamp(dest, 0, size, FLATNESS, 0.9999f);

        Knots.store(dest, 0, size);

        return size;
    }


    protected void emitMove(SegmentState segment, float x, float y, float ox, float oy) {
        // In absolute mode the offset is dropped so the point lands on the path itself; otherwise
        // x + ox, y + oy is emitted.
        if (output.isAbsolute() ) {
            ox = 0;
            oy = 0;
        }
        output.moveTo(segment, x + ox, y + oy);
    }


    protected void emitLine(SegmentState segment, float x, float y, float ox, float oy) {
        // Same offset rule as emitMove, emitted as a line.
        if (output.isAbsolute()) {
            ox = 0;
            oy = 0;
        }
        output.lineTo(segment, x + ox, y + oy);
    }


    protected void emitJoinPoint(SegmentState segment, float x, float y, float ox, float oy) {
        // Same offset rule, emitted through addPoint, the call lineTo2 uses for the second outline
        // side.
        if (output.isAbsolute()) {
            ox = 0;
            oy = 0;
        }
        output.addPoint(segment, x + ox, y + oy);
    }

    protected void startSegment(SegmentState segment) {
        // CappedStroker calls this after the start of each outline has been finished on close.
        output.beginSegment(segment);
    }

    protected void endSegment(SegmentState segment) {
        output.endSegment(segment);
    }

}
