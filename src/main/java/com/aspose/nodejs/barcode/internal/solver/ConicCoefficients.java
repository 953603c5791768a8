package com.aspose.nodejs.barcode.internal.solver;

import java.awt.geom.AffineTransform;

/**
 * The ellipse that a round pen of the given radius becomes under a 2x2 transform, as the conic
 * a*x^2 + b*x*y + c*y^2 = d. The transform maps (x, y) to (m00*x + m01*y, m10*x + m11*y).
 */
public class ConicCoefficients {
    public final double a;
    public final double b;
    public final double c;
    public final double d;

    private final float radius;
    private final float m00;
    private final float m01;
    private final float m10;
    private final float m11;

    private ConicCoefficients(float radius, float m00, float m01, float m10, float m11) {
        this.radius = radius;
        this.m00 = m00;
        this.m01 = m01;
        this.m10 = m10;
        this.m11 = m11;
        double det = (double) m00 * m11 - (double) m01 * m10;
        a = (double) m10 * m10 + (double) m11 * m11;
        b = -2.0 * ((double) m00 * m10 + (double) m01 * m11);
        c = (double) m00 * m00 + (double) m01 * m01;
        d = (double) radius * radius * det * det;
    }

    public static ConicCoefficients create(float radius, float m00, float m01, float m10, float m11) {
        return new ConicCoefficients(radius, m00, m01, m10, m11);
    }

    public static ConicCoefficients create(float radius, AffineTransform transform) {
        return new ConicCoefficients(radius, (float) transform.getScaleX(), (float) transform.getShearX(),
                (float) transform.getShearY(), (float) transform.getScaleY());
    }

    /**
     * The offset of the pen's edge beside the direction (vx, vy): the normal of length radius,
     * put through the transform. The direction must not be zero.
     */
    public float[] apply(float vx, float vy) {
        float length = (float) Math.sqrt(vx * vx + vy * vy);
        float nx = vy * radius / length;
        float ny = -vx * radius / length;
        return new float[] {m00 * nx + m01 * ny, m10 * nx + m11 * ny};
    }
}
