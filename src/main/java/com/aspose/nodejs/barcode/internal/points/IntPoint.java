/*
 * Mutable integer coordinate pair compared by value; equal points also hash alike.
 */
package com.aspose.nodejs.barcode.internal.points;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Integer point.
 */
public class IntPoint {

    public int X;
    public int Y;

    public IntPoint(int x, int y) {
        X = x;
        Y = y;
    }

    public IntPoint(IntPoint pt) {
        X = pt.X;
        Y = pt.Y;
    }

    public boolean equals(Object obj) {
        IntPoint op = TypeUtil.castOrNull(obj, IntPoint.class);
        if (null == op) {
            return false;
        } else {
            return op.X == X && op.Y == Y;
        }
    }

    public int hashCode() {
        int hash = 17;
        // XOR of the coordinates into 17: (1, 2) gives 18, and (2, 1) hashes the same.
        hash = hash ^ X;
        hash = hash ^ Y;
        return hash;
    }
}
