/*
 * Samples a path gradient brush at a point through one of two edge shapes. A BlendedEdge keeps the
 * first surround colour. A LineEdge mixes its two vertex colours by where the ray through the
 * point meets its base. sample gets a centre share from centerShare, then either looks that share
 * up in the preset colours or passes it through blendFactor and mixes from surround toward centre.
 * Subclasses may override blendFactor.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.FloatBuffers;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.PathData2;
import com.aspose.nodejs.barcode.internal.hc.BlendedEdge;
import com.aspose.nodejs.barcode.internal.hc.EdgeShape;
import com.aspose.nodejs.barcode.internal.hc.LineEdge;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.solver.LineSegment;

/**
 * Colour of a path gradient brush at a point inside one of its edge shapes. The centre share runs
 * from 0 on the path to 1 at the centre, or inside the focus area; the blend maps it to the part of
 * the centre colour. Interpolation colours, when the brush has them, replace both colours.
 */
public abstract class ColorSampler {
    private final Color2 centerColor;
    private final Color2[] surroundColors;
    private final PointF focusScales;
    /**
     * The constructor sets factors only when the brush has a blend and presetColors only when it
     * has none; positions pairs with whichever one is used.
     */
    private final float[] positions;
    private final float[] factors;
    private final Color2[] presetColors;

    protected ColorSampler(GradientBrush brush) {
        this(brush, brush.getColors());
    }

    protected ColorSampler(GradientBrush brush, Color2[] surroundColors) {
        this.centerColor = brush.getStartColor();
        this.surroundColors = surroundColors;
        this.focusScales = brush.getFocusPoint();
        FloatBuffers blend = brush.getBlend();
        if (blend == null) {
            PathData2 preset = brush.getInterpolationColors();
            this.positions = preset.getValues();
            this.presetColors = preset.getPoints();
            this.factors = null;
        } else {
            this.positions = blend.getPrimary();
            this.factors = blend.getSecondary();
            this.presetColors = null;
        }
    }

    public Color2 sample(float x, float y, EdgeShape run) {
        PointF point = new PointF(x, y);
        double share;
        // Only the LineEdge branch replaces this first surround colour.
        Color2 surround = surroundColors[0];
        if (run instanceof BlendedEdge) {
            BlendedEdge edge = (BlendedEdge) run;
            if (edge.insideApexTriangle(x, y)) {
                share = 1;
            } else {
                LineSegment ray = new LineSegment(edge.crossing, point);
                // A flat edge has no inner side, so the share falls from the crossing point
                // itself.
                PointF inner = edge.flat ? edge.crossing : ray.intersect(edge.rightSide);
                share = centerShare(edge.crossing, point, inner, ray.intersect(edge.leftSide));
            }
        } else {
            LineEdge edge = (LineEdge) run;
            // For example, with apex (0,0), outer (10,0) and a focus scale of 0.5, inner is (5,0).
            // A point at (7.5,0) then gets share 1 - 2.5/5 = 0.5.
            PointF outer = new LineSegment(edge.apex, point).intersect(edge.edgeBC);
            PointF inner = outer == null ? null : new PointF(
                    edge.apex.getX() + (outer.getX() - edge.apex.getX()) * focusScales.getX(),
                    edge.apex.getY() + (outer.getY() - edge.apex.getY()) * focusScales.getY());
            share = centerShare(edge.apex, point, inner, outer);
            double length = GeometryUtils.distance(edge.baseB, edge.baseC);
            // This is the fraction along the base from B to the outer point. With no intersection
            // or a zero-length base it is 0, which gives vertexA.
            double along = outer == null || length == 0 ? 0 : GeometryUtils.distance(edge.baseB, outer) / length;
            surround = mix(edge.vertexA, edge.vertexB, along);
        }
        // Preset colours replace the surround-to-centre mix entirely.
        if (presetColors != null) {
            return presetColor(share);
        }
        return mix(surround, centerColor, blendFactor(share));
    }

    /**
     * Part of the centre colour for a centre share: the brush's blend factors, linear between
     * their positions.
     */
    protected double blendFactor(double share) {
        return interpolate(factors, share);
    }

    private Color2 presetColor(double share) {
        // Finds the first position at or above the share and mixes the two neighbouring colours.
        // With positions [0, 0.5, 1], a share of 0.75 lands halfway between colours 1 and 2. Two
        // equal positions take the later colour, and a share past the end takes the last colour.
        int last = positions.length - 1;
        if (share <= positions[0]) {
            return presetColors[0];
        }
        for (int i = 1; i <= last; i++) {
            if (share <= positions[i]) {
                double span = positions[i] - positions[i - 1];
                return mix(presetColors[i - 1], presetColors[i], span == 0 ? 1 : (share - positions[i - 1]) / span);
            }
        }
        return presetColors[last];
    }

    private double interpolate(float[] values, double share) {
        // Same walk as presetColor, but over factor values: with positions [0, 1] and factors
        // [0.2, 0.6], a share of 0.5 gives 0.4.
        int last = positions.length - 1;
        if (share <= positions[0]) {
            return values[0];
        }
        for (int i = 1; i <= last; i++) {
            if (share <= positions[i]) {
                double span = positions[i] - positions[i - 1];
                double t = span == 0 ? 1 : (share - positions[i - 1]) / span;
                return values[i - 1] + (values[i] - values[i - 1]) * t;
            }
        }
        return values[last];
    }

    /**
     * 1 from the origin out to the inner point, falling linearly to 0 at the outer point, measured
     * along the ray from the origin through the point.
     */
    private static double centerShare(PointF origin, PointF point, PointF inner, PointF outer) {
        // With no intersection the point is treated as fully central.
        if (inner == null || outer == null) {
            return 1;
        }
        double innerDistance = GeometryUtils.distance(origin, inner);
        double span = GeometryUtils.distance(origin, outer) - innerDistance;
        // An outer point that is no farther out than the inner one leaves no falloff range.
        if (span <= 0) {
            return 1;
        }
        double share = 1 - (GeometryUtils.distance(origin, point) - innerDistance) / span;
        // Clamping maps points inside the inner point to 1 and points beyond the outer point to 0.
        return Math.max(0, Math.min(1, share));
    }

    private static Color2 mix(Color2 from, Color2 to, double t) {
        // Clamping keeps every channel within its two end values.
        t = Math.max(0, Math.min(1, t));
        return Color2.fromArgb(
                channel(from.getA(), to.getA(), t),
                channel(from.getR(), to.getR(), t),
                channel(from.getG(), to.getG(), t),
                channel(from.getB(), to.getB(), t));
    }

    private static int channel(byte from, byte to, double t) {
        // The & 0xFF reads signed bytes as 0 to 255. For example, going from 200 to 100 with t
        // 0.25 gives 175.
        return (int) Math.round((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * t);
    }
}
