package com.aspose.nodejs.barcode.internal.effects;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

/**
 * Picks the path effect that a pen puts in front of the stroke pipeline.
 */
public final class EffectFactory {
    private EffectFactory() {
    }

    /**
     * Returns the dash effect for a dashed pen, or null when the pen draws solid lines. Dash
     * lengths are multiples of the pen width, as in the pen's own stroke: preset styles scale by
     * the width, custom patterns by at least 1, and a one-entry custom pattern draws solid.
     */
    public static Effect create(Pen pen, GraphicsPath path, PathSink sink) {
        if (pen.getDashStyle() == 0) {
            return null;
        }
        float[] pattern = pen.getDashPattern();
        if (pattern.length < 2) {
            return null;
        }
        float scale = pen.getDashStyle() == 5 ? Math.max(pen.getWidth(), 1.0f) : pen.getNonNegativeWidth();
        // An odd-length pattern gets a trailing 0 so that dashes and gaps pair up.
        float[] dashes = new float[pattern.length + pattern.length % 2];
        float total = 0;
        for (int i = 0; i < pattern.length; i++) {
            dashes[i] = pattern[i] * scale;
            total += dashes[i];
        }
        if (!(total > 0) || Float.isInfinite(total)) {
            return null;
        }
        return new Effect(sink, dashes, pen.getDashOffset() * scale);
    }
}
