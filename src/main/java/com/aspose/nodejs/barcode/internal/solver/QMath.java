package com.aspose.nodejs.barcode.internal.solver;

public class QMath {
    /** True when turning from the first direction to the second goes counterclockwise. */
    public static boolean isLeftTurn(float x1, float y1, float x2, float y2) {
        return x1 * y2 - y1 * x2 > 0;
    }
}
