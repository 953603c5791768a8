package com.aspose.nodejs.barcode.internal.curvemath;

/**
 * Small geometric tests on lines and values.
 */
public final class CurveMath {

    private CurveMath() {
    }

    /**
     * Writes the intersection of the line through (x1, y1) and (x2, y2) with the line through
     * (x3, y3) and (x4, y4) into result[offset] and result[offset + 1]; false, writing nothing,
     * for parallel lines.
     */
    public static boolean lineIntersection(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
            float[] result, int offset) {
        double d = (double) (x1 - x2) * (y3 - y4) - (double) (y1 - y2) * (x3 - x4);
        if (d == 0) {
            return false;
        }
        double a = (double) x1 * y2 - (double) y1 * x2;
        double b = (double) x3 * y4 - (double) y3 * x4;
        result[offset] = (float) ((a * (x3 - x4) - (x1 - x2) * b) / d);
        result[offset + 1] = (float) ((a * (y3 - y4) - (y1 - y2) * b) / d);
        return true;
    }

    public static boolean isWithin(float a, float b, float delta) {
        return Math.abs(a - b) <= delta;
    }

    /**
     * Splits the Bezier curve whose control points (x, y pairs) fill source from sourceOffset to
     * its end at parameter t (de Casteljau). The left part's points go to left, the right part's
     * to right; both start with the curve's own ends, so the split point is the last point of
     * left and the first of right.
     */
    public static void subdivide(float t, float[] source, int sourceOffset, float[] left, int leftOffset,
            float[] right, int rightOffset) {
        int count = (source.length - sourceOffset) / 2;
        float[] points = new float[count * 2];
        System.arraycopy(source, sourceOffset, points, 0, count * 2);
        for (int level = 0; level < count; level++) {
            int last = count - 1 - level;
            left[leftOffset + level * 2] = points[0];
            left[leftOffset + level * 2 + 1] = points[1];
            right[rightOffset + last * 2] = points[last * 2];
            right[rightOffset + last * 2 + 1] = points[last * 2 + 1];
            for (int i = 0; i < last; i++) {
                points[i * 2] += (points[i * 2 + 2] - points[i * 2]) * t;
                points[i * 2 + 1] += (points[i * 2 + 3] - points[i * 2 + 1]) * t;
            }
        }
    }
}
