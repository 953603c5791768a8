package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.joins.JoinContext;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.mapping.Alignment;
import com.aspose.nodejs.barcode.internal.offset2.JoinStyle;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;

import java.awt.geom.CubicCurve2D;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.QuadCurve2D;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the centre line it receives. Each alignment turns every segment into the band between
 * its two side offsets, consecutive segments meet in the join paired with that alignment, and the
 * open ends of a figure get the pen's caps, drawn into the cap sinks of the join contexts. All
 * figures turn the same way, so the sinks' non-zero fill shows their union.
 */
public class RenderPipeline implements PathSink {
    private static final int CAP_SQUARE = 1;
    private static final int CAP_ROUND = 2;
    private static final int CAP_TRIANGLE = 3;

    private final StrokeSettings settings;
    private final PathSink sink;
    private final JoinContext startContext;
    private final JoinContext endContext;
    private final List<Alignment> mappings;
    private final List<JoinStyle> joins;
    private final List<float[]> points = new ArrayList<>();
    private boolean closed;

    /**
     * The clipped flag is taken for the caller's sake; clipping happens after the stroke, on the
     * sinks' output.
     */
    public RenderPipeline(StrokeSettings settings, boolean clipped, PathSink sink, JoinContext startContext,
            JoinContext endContext, List<Alignment> mappings, List<JoinStyle> joins) {
        this.settings = settings;
        this.sink = sink;
        this.startContext = startContext;
        this.endContext = endContext;
        this.mappings = mappings;
        this.joins = joins;
    }

    @Override
    public void moveTo(float x, float y) {
        flush();
        points.add(new float[] {x, y});
    }

    @Override
    public void lineTo2(float x, float y) {
        if (points.isEmpty()) {
            points.add(new float[] {x, y});
            return;
        }
        float[] last = points.get(points.size() - 1);
        if (last[0] != x || last[1] != y) {
            points.add(new float[] {x, y});
        }
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        float[] last = currentPoint(cx, cy);
        flatten(new QuadCurve2D.Float(last[0], last[1], cx, cy, x, y));
    }

    @Override
    public void curveTo2(float ctrlX1, float ctrlY1, float ctrlX2, float ctrlY2, float x, float y) {
        float[] last = currentPoint(ctrlX1, ctrlY1);
        flatten(new CubicCurve2D.Float(last[0], last[1], ctrlX1, ctrlY1, ctrlX2, ctrlY2, x, y));
    }

    @Override
    public void closePath2() {
        closed = true;
        flush();
    }

    @Override
    public void finish() {
        flush();
        sink.finish();
        startContext.getStartCapSink().finish();
        endContext.getEndCapSink().finish();
    }

    private float[] currentPoint(float x, float y) {
        if (points.isEmpty()) {
            points.add(new float[] {x, y});
        }
        return points.get(points.size() - 1);
    }

    private void flatten(Shape curve) {
        float[] coords = new float[6];
        PathIterator iterator = new FlatteningPathIterator(curve.getPathIterator(null), 0.1);
        for (iterator.next(); !iterator.isDone(); iterator.next()) {
            iterator.currentSegment(coords);
            lineTo2(coords[0], coords[1]);
        }
    }

    /**
     * Strokes the figure gathered so far with every alignment and starts a new one.
     */
    private void flush() {
        int n = points.size();
        if (closed && n > 2) {
            float[] first = points.get(0);
            float[] last = points.get(n - 1);
            if (first[0] == last[0] && first[1] == last[1]) {
                points.remove(--n);
            }
        }
        if (n > 1) {
            for (int i = 0; i < mappings.size(); i++) {
                stroke(mappings.get(i), joins.get(Math.min(i, joins.size() - 1)), n);
            }
        }
        points.clear();
        closed = false;
    }

    private void stroke(Alignment mapping, JoinStyle join, int n) {
        int count = closed ? n : n - 1;
        MarginRect previous = null;
        MarginRect first = null;
        for (int s = 0; s < count; s++) {
            float[] p = points.get(s);
            float[] q = points.get((s + 1) % n);
            float dx = q[0] - p[0];
            float dy = q[1] - p[1];
            MarginRect o = mapping.normalAt(dx, dy);
            JoinStyle.fill(sink, p[0] + o.left, p[1] + o.top, q[0] + o.left, q[1] + o.top,
                    q[0] + o.right, q[1] + o.bottom, p[0] + o.right, p[1] + o.bottom);
            if (previous != null) {
                join(join, p, points.get(s - 1), previous, dx, dy, o);
            } else {
                first = o;
            }
            previous = o;
        }
        if (closed) {
            float[] p = points.get(0);
            float[] q = points.get(1);
            join(join, p, points.get(n - 1), previous, q[0] - p[0], q[1] - p[1], first);
            return;
        }
        float[] start = points.get(0);
        float[] next = points.get(1);
        cap(startContext.getStartCapSink(), settings.getStyle().getStartCap(), start,
                start[0] - next[0], start[1] - next[1], first);
        float[] end = points.get(n - 1);
        float[] before = points.get(n - 2);
        cap(endContext.getEndCapSink(), settings.getStyle().getEndCap(), end,
                end[0] - before[0], end[1] - before[1], previous);
    }

    /**
     * Joins the segment from prev to p (offsets a) with the one leaving p along out (offsets b),
     * on whichever side the path turns away from.
     */
    private void join(JoinStyle join, float[] p, float[] prev, MarginRect a, float outX, float outY, MarginRect b) {
        float inX = p[0] - prev[0];
        float inY = p[1] - prev[1];
        if (a.left * outX + a.top * outY < 0) {
            join.join(sink, p[0], p[1], a.left, a.top, b.left, b.top, inX, inY, outX, outY);
        } else if (a.right * outX + a.bottom * outY < 0) {
            join.join(sink, p[0], p[1], a.right, a.bottom, b.right, b.bottom, inX, inY, outX, outY);
        }
    }

    /**
     * Draws a cap at p past the end of a figure whose last segment runs along (dx, dy) with the
     * side offsets o. Flat and any other cap add nothing here.
     */
    private static void cap(PathSink capSink, int type, float[] p, float dx, float dy, MarginRect o) {
        float length = (float) Math.hypot(dx, dy);
        float hx = (o.left - o.right) / 2;
        float hy = (o.top - o.bottom) / 2;
        float half = (float) Math.hypot(hx, hy);
        float ux = dx / length * half;
        float uy = dy / length * half;
        float cx = p[0] + (o.left + o.right) / 2;
        float cy = p[1] + (o.top + o.bottom) / 2;
        switch (type) {
            case CAP_SQUARE:
                JoinStyle.fill(capSink, cx + hx, cy + hy, cx + hx + ux, cy + hy + uy,
                        cx - hx + ux, cy - hy + uy, cx - hx, cy - hy);
                break;
            case CAP_TRIANGLE:
                JoinStyle.fill(capSink, cx + hx, cy + hy, cx + ux, cy + uy, cx - hx, cy - hy);
                break;
            case CAP_ROUND:
                int steps = 16;
                float[] arc = new float[2 * (steps + 1)];
                for (int i = 0; i <= steps; i++) {
                    double angle = Math.PI * i / steps;
                    float c = (float) Math.cos(angle);
                    float s = (float) Math.sin(angle);
                    arc[2 * i] = cx + hx * c + ux * s;
                    arc[2 * i + 1] = cy + hy * c + uy * s;
                }
                JoinStyle.fill(capSink, arc);
                break;
            default:
                break;
        }
    }
}
