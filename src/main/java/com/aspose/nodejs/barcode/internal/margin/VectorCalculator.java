package com.aspose.nodejs.barcode.internal.margin;

public class VectorCalculator {
    /**
     * Returns the direction from the current point to the given point as both start and end vector.
     * A zero direction is replaced by a unit vector along X.
     */
    public float[] getDirection(float currentX, float currentY, float x, float y) {
        float c1x = x - currentX;
        float c1y = y - currentY;
        if (c1x == 0f && c1y == 0f)
            c1x = 1f;

        return new float[]{c1x, c1y, c1x, c1y};
    }

    /**
     * Returns the start and end tangent vectors of a quadratic segment.
     * When one tangent is zero, both fall back to the chord from start to end.
     */
    public float[] getQuadDirections(float currentX, float currentY, float cx, float cy, float x, float y) {
        float[] data = new float[16];
        data[0] = currentX;
        data[1] = currentY;
        data[2] = cx;
        data[3] = cy;
        data[4] = x;
        data[5] = y;
        //Initial control point vectors
        float c1x = data[2] - data[0];
        float c1y = data[3] - data[1];
        float c2x = data[4] - data[2];
        float c2y = data[5] - data[3];

        // A zero tangent at either end replaces both tangents with the chord. For example, start
        // (0, 0), control (0, 0) and end (4, 2) give (4, 2) for both.
        if (c1x == 0f && c1y == 0f || c2x == 0f && c2y == 0f) {
            c1x = c2x = data[4] - data[0];
            c1y = c2y = data[5] - data[1];
        }

        // The chord is also zero only when all three points coincide. The call then compares the
        // start point with itself and yields {1, 0, 1, 0}.
        if (c1x == 0f && c1y == 0f)
            return getDirection(currentX, currentY, data[0], data[1]);

        return new float[]{c1x, c1y, c2x, c2y};
    }

    /**
     * Returns the start and end tangent vectors of a cubic segment.
     * Zero tangents fall back to the vectors towards the next distinct control points.
     */
    public float[] getCubicDirections(float currentX, float currentY, float c1x, float c1y, float c2x, float c2y, float x, float y) {
        float[] data = new float[16];
        data[0] = currentX;
        data[1] = currentY;
        data[2] = c1x;
        data[3] = c1y;
        data[4] = c2x;
        data[5] = c2y;
        data[6] = x;
        data[7] = y;

        float v1x = data[2] - data[0];
        float v1y = data[3] - data[1];
        float v2x = data[6] - data[4];
        float v2y = data[7] - data[5];

        int c1Zero = (v1x == 0f && v1y == 0f) ? 1 : 0;
        int c2Zero = (v2x == 0f && v2y == 0f) ? 1 : 0;

        // A zero start tangent falls back to the second control point, then to the end point.
        if (c1Zero != 0) {
            v1x = data[4] - data[0];
            v1y = data[5] - data[1];
            if (v1x == 0f && v1y == 0f) {
                v1x = data[6] - data[0];
                v1y = data[7] - data[1];
            }
        }

        // A zero end tangent falls back to the vector from the first control point, then to the
        // chord.
        if (c2Zero != 0) {
            v2x = data[6] - data[2];
            v2y = data[7] - data[3];

            if (v2x == 0f && v2y == 0f) {
                v2x = data[6] - data[0];
                v2y = data[7] - data[1];
            }
        }

        // Still zero only when all four points coincide. The result is then {1, 0, 1, 0}.
        if (v1x == 0f && v1y == 0f)
            return getDirection(currentX, currentY, data[0], data[1]);

        return new float[]{v1x, v1y, v2x, v2y};
    }
}
