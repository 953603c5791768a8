/*
 * Builds a round join between two consecutive offset edges by emitting cubic Bezier arcs around
 * the current pen point. join reads the previous edge's offset from segment.endOffset and the new
 * offset from the MarginRect argument. It skips degenerate or nearly equal pairs and mirrors both
 * offsets when left is set. splitCurve uses one arc when the two offsets are at most 90 degrees
 * apart, and otherwise two arcs through a bisecting offset. emitCurve computes the handle factor
 * for each arc and passes the four Bezier points to RenderPipeline.addCurve.
 */
package com.aspose.nodejs.barcode.internal.offset2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.rendering.RenderPipeline;
import com.aspose.nodejs.barcode.internal.rendering.RenderState;
import com.aspose.nodejs.barcode.internal.rendering.SegmentState;

public class CurveOffsetter extends LineJoin {

    /**
     * Threshold on the squared distance between the two offset end points; pairs closer than this
     * emit no arc.
     */
    private static final float TOLERANCE = 0.015258789f;
    /**
     * Arc radius: the middle offset of a split join is scaled to this length, and emitCurve's
     * handle formula assumes offsets of this length.
     */
    private float halfWidth;

    public CurveOffsetter(float halfWidth) {
        this.halfWidth = halfWidth;
    }

    @Override
    public void join(RenderPipeline pipeline, SegmentState segment, PointF direction, MarginRect point, boolean left) {
        strokeSegment(pipeline, pipeline.getState(), segment, point, left, TOLERANCE);
    }

    private void strokeSegment(RenderPipeline pipeline, RenderState pen, SegmentState segment, MarginRect direction, boolean sign, float tolerance) {
        float x = pen.currentPoint.getX();
        float y = pen.currentPoint.getY();
        float outX = segment.endOffset.left;
        float outY = segment.endOffset.top;
        float prevX = direction.left;
        float prevY = direction.top;
        // A zero offset on either side gives no radius to arc around, so nothing is emitted.
        if ((outX == 0.0f && outY == 0.0f) || (prevX == 0.0f && prevY == 0.0f)) {
            return;
        }
        float diffX = outX - prevX;
        float diffY = outY - prevY;
        if ((diffX * diffX) + (diffY * diffY) < tolerance) {
            return;
        }
        // Negating both offsets reflects the arc to the other side of the path while keeping the
        // same center point.
        if (sign) {
            outX = -outX;
            outY = -outY;
            prevX = -prevX;
            prevY = -prevY;
        }
        splitCurve(pipeline, segment, x, y, outX, outY, prevX, prevY, sign);
    }

    private void splitCurve(RenderPipeline pipeline, SegmentState segment, float x, float y, float outX, float outY, float prevX, float prevY, boolean left) {
        // obtuse angles are split into two arcs through the bisecting offset
        int result = (outX * prevX) + (outY * prevY) >= 0.0d ? 1 : 2;
        switch (result) {
            case 1:
                emitCurve(pipeline, segment, x, y, outX, outY, prevX, prevY, left);
                return;
            case 2:
                // (prevY - outY, outX - prevX) is the difference prev - out turned a quarter turn,
                // which points along the bisector of two equal-length offsets; scaling it to
                // halfWidth gives the middle offset.
                float tempX = prevY - outY;
                float tempY = outX - prevX;
                float length = (float) Math.sqrt((tempX * tempX) + (tempY * tempY));
                float scale = halfWidth / length;
                float midX = tempX * scale;
                float midY = tempY * scale;
                if (left) {
                    midX = -midX;
                    midY = -midY;
                }

                emitCurve(pipeline, segment, x, y, outX, outY, midX, midY, left);
                emitCurve(pipeline, segment, x, y, midX, midY, prevX, prevY, left);
                return;
            default:
                return;
        }
    }

    private void emitCurve(RenderPipeline pipeline, SegmentState segment, float x, float y, float x1End, float y1End, float x2End, float y2End, boolean left) {
        float dot = (x1End * x2End) + (y1End * y2End);
        // With both offsets of length h = halfWidth, dot / (2h²) is cos(θ)/2, so t reduces to
        // (4/3)·tan(θ/4), the usual Bezier handle ratio for a circular arc; for θ = 90° the ratio
        // is 0 and t = (4/3)·0.7071/1.7071 ≈ 0.5523.
        float ratio = dot / ((2.0f * halfWidth) * halfWidth);
        float t = (float) ((1.3333333333333333d * Math.sqrt(0.5d - ratio)) / (1.0d + Math.sqrt(ratio + 0.5d)));
        if (left) {
            t = -t;
        }

        float startX = x + x1End;
        float startY = y + y1End;
        float endX = x + x2End;
        float endY = y + y2End;
        // Each handle leaves its end point along that end's offset turned a quarter turn and
        // scaled by t, so the curve is tangent to the circle at both ends.
        pipeline.addCurve(
                segment,
                startX, startY,
                startX - (t * y1End), startY + (t * x1End),
                endX + (t * y2End), endY - (t * x2End),
                endX, endY,
                left
        );

    }
}
