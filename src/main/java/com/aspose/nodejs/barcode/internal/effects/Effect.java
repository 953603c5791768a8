package com.aspose.nodejs.barcode.internal.effects;

import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

import java.awt.Shape;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.QuadCurve2D;

/**
 * A path effect in front of the stroke pipeline: splits each figure it receives into the dashes
 * of a dash pattern (dash, gap, dash, gap, ... in path units) and hands every dash on as an open
 * figure. The pattern starts again, shifted by the offset, at every figure.
 */
public class Effect implements PathSink {
    private final PathSink sink;
    private final float[] dashes;
    private final float offset;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private int index;
    private float remaining;
    private boolean drawing;

    public Effect(PathSink sink, float[] dashes, float offset) {
        this.sink = sink;
        this.dashes = dashes;
        this.offset = offset;
    }

    @Override
    public void moveTo(float x, float y) {
        startX = lastX = x;
        startY = lastY = y;
        index = 0;
        remaining = dashes[0];
        drawing = false;
        float total = 0;
        for (float dash : dashes) {
            total += dash;
        }
        // Skips the offset, taken modulo the pattern length (a negative offset counts back).
        float skip = offset % total;
        if (skip < 0) {
            skip += total;
        }
        while (skip > 0) {
            if (skip >= remaining) {
                skip -= remaining;
                advance();
            } else {
                remaining -= skip;
                skip = 0;
            }
        }
    }

    @Override
    public void lineTo2(float x, float y) {
        float length = (float) Math.hypot(x - lastX, y - lastY);
        float fromX = lastX;
        float fromY = lastY;
        float done = 0;
        while (length - done > remaining) {
            done += remaining;
            float toX = lastX + (x - lastX) * done / length;
            float toY = lastY + (y - lastY) * done / length;
            segment(fromX, fromY, toX, toY);
            fromX = toX;
            fromY = toY;
            advance();
        }
        remaining -= length - done;
        segment(fromX, fromY, x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        flatten(new QuadCurve2D.Float(lastX, lastY, cx, cy, x, y));
    }

    @Override
    public void curveTo2(float ctrlX1, float ctrlY1, float ctrlX2, float ctrlY2, float x, float y) {
        flatten(new CubicCurve2D.Float(lastX, lastY, ctrlX1, ctrlY1, ctrlX2, ctrlY2, x, y));
    }

    /**
     * The closing line is dashed like any other; the dashes themselves stay open figures.
     */
    @Override
    public void closePath2() {
        lineTo2(startX, startY);
    }

    @Override
    public void finish() {
        sink.finish();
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
     * Even pattern entries are dashes and are handed on; odd entries are gaps.
     */
    private void segment(float fromX, float fromY, float toX, float toY) {
        if (index % 2 != 0) {
            return;
        }
        if (!drawing) {
            sink.moveTo(fromX, fromY);
            drawing = true;
        }
        sink.lineTo2(toX, toY);
    }

    private void advance() {
        index = (index + 1) % dashes.length;
        remaining = dashes[index];
        drawing = false;
    }
}
