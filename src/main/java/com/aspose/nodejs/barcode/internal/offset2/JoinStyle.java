package com.aspose.nodejs.barcode.internal.offset2;

import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

/**
 * A line join: fills the corner on the outer side of the point where two consecutive segments of a
 * stroked path meet. The offsets are measured from that point to the side edge of each segment,
 * and the directions run along the incoming and the outgoing segment.
 */
public abstract class JoinStyle {

    public abstract void join(PathSink sink, float x, float y, float ax, float ay, float bx, float by,
            float inX, float inY, float outX, float outY);

    /**
     * Emits the points as one closed figure, always turning the same way, so that overlapping
     * figures add up under the non-zero rule instead of cancelling.
     */
    public static void fill(PathSink sink, float... points) {
        float area = 0;
        int n = points.length / 2;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            area += points[2 * i] * points[2 * j + 1] - points[2 * j] * points[2 * i + 1];
        }
        if (area == 0) {
            return;
        }
        for (int k = 0; k < n; k++) {
            int i = area > 0 ? k : n - 1 - k;
            if (k == 0) {
                sink.moveTo(points[2 * i], points[2 * i + 1]);
            } else {
                sink.lineTo2(points[2 * i], points[2 * i + 1]);
            }
        }
        sink.closePath2();
    }

    /**
     * Returns how far along the incoming edge (x + ax, y + ay) + s * in its crossing with the
     * outgoing edge lies, or NaN when the two edges run parallel.
     */
    protected static float miterDistance(float ax, float ay, float bx, float by,
            float inX, float inY, float outX, float outY) {
        float cross = inX * outY - inY * outX;
        if (Math.abs(cross) < 1e-6f) {
            return Float.NaN;
        }
        return ((bx - ax) * outY - (by - ay) * outX) / cross;
    }
}
