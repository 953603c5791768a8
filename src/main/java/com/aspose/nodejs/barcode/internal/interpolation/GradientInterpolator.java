package com.aspose.nodejs.barcode.internal.interpolation;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing3.PathData2;

/**
 * Colours of a linear gradient along its axis, one table entry per device pixel of the axis length
 * (at least 2, at most 4096). Between two stops the channels are interpolated linearly; with
 * linear set, the interpolation runs in linear light (gamma 2.2) and the result is converted back.
 */
public class GradientInterpolator {
    private static final double GAMMA = 2.2;
    private static final int MAX_ENTRIES = 4096;

    private final Color2[] table;

    public GradientInterpolator(double length, PathData2 blend, boolean linear) {
        int count = (int) Math.max(2, Math.min(MAX_ENTRIES, Math.ceil(length) + 1));
        float[] positions = blend.getValues();
        Color2[] colors = blend.getPoints();
        table = new Color2[count];
        for (int i = 0; i < count; i++) {
            table[i] = interpolate(positions, colors, (double) i / (count - 1), linear);
        }
    }

    /**
     * The colour at t, where 0 is the start and 1 the end of the axis; t outside [0, 1] is clamped.
     */
    public Color2 colorAt(double t) {
        int index = (int) Math.round(Math.max(0, Math.min(1, t)) * (table.length - 1));
        return table[index];
    }

    private static Color2 interpolate(float[] positions, Color2[] colors, double t, boolean linear) {
        int last = Math.min(positions.length, colors.length) - 1;
        if (t <= positions[0]) {
            return colors[0];
        }
        for (int i = 1; i <= last; i++) {
            if (t <= positions[i]) {
                double span = positions[i] - positions[i - 1];
                double f = span == 0 ? 1 : (t - positions[i - 1]) / span;
                Color2 from = colors[i - 1];
                Color2 to = colors[i];
                return Color2.fromArgb(
                        channel(from.getA(), to.getA(), f, false),
                        channel(from.getR(), to.getR(), f, linear),
                        channel(from.getG(), to.getG(), f, linear),
                        channel(from.getB(), to.getB(), f, linear));
            }
        }
        return colors[last];
    }

    private static int channel(byte from, byte to, double f, boolean linear) {
        double a = (from & 0xFF) / 255.0;
        double b = (to & 0xFF) / 255.0;
        if (!linear) {
            return (int) Math.round(255 * (a + (b - a) * f));
        }
        double value = Math.pow(a, GAMMA) + (Math.pow(b, GAMMA) - Math.pow(a, GAMMA)) * f;
        return (int) Math.round(255 * Math.pow(value, 1 / GAMMA));
    }
}
