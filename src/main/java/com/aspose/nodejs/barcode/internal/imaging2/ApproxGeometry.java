/*
 * Compares floats, points and point arrays approximately, treating two values as equal when their
 * absolute difference is strictly below a tolerance. The point and array checks reduce to the
 * scalar check on each coordinate, and the variants without an epsilon use 1e-5.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

class ApproxGeometry {
    public static boolean nearlyEqual(float value1, float value2) {
        // With the default 1e-5, 1.0 and 1.000009 match, but 1.0 and 1.00002 do not.
        return nearlyEqualWithin(value1, value2, 1.0E-5f);
    }

    public static boolean nearlyEqualWithin(float value1, float value2, float epsilon) {
        // The comparison is strict, so a difference exactly equal to epsilon counts as unequal.
        return MathHelper.abs(value1 - value2) < epsilon;
    }

    public static boolean pointsEqual(PointF p1, PointF p2) {
        // X and Y are tested separately, so this is a per-axis box test, not a distance test:
        // (0,0) and (0.000009,0.000009) match even though they are about 1.27e-5 apart.
        return nearlyEqual(p1.getX(), p2.getX()) && nearlyEqual(p1.getY(), p2.getY());
    }

    public static boolean pointsEqualWithin(PointF p1, PointF p2, float epsilon) {
        return nearlyEqualWithin(p1.getX(), p2.getX(), epsilon) && nearlyEqualWithin(p1.getY(), p2.getY(), epsilon);
    }

    public static boolean pointArraysEqual(PointF[] a, PointF[] b) {
        // Null arrays are rejected with an exception rather than compared.
        if (a == null) {
            throw new ArgumentNullException("a");
        }
        if (b == null) {
            throw new ArgumentNullException("b");
        }
        // Arrays of different length are never equal, and two empty arrays are equal.
        if (a.length != b.length) {
            return false;
        }
        for (int index = 0; index < a.length; index++) {
            // Elements are paired by index, and the loop stops at the first pair that differs.
            if (!pointsEqual(a[index].copy(), b[index].copy())) {
                return false;
            }
        }
        return true;
    }

    public static boolean pointArraysEqualWithin(PointF[] a, PointF[] b, float epsilon) {
        if (a == null) {
            throw new ArgumentNullException("a");
        }
        if (b == null) {
            throw new ArgumentNullException("b");
        }
        if (a.length != b.length) {
            return false;
        }
        for (int index = 0; index < a.length; index++) {
            if (!pointsEqualWithin(a[index].copy(), b[index].copy(), epsilon)) {
                return false;
            }
        }
        return true;
    }
}
