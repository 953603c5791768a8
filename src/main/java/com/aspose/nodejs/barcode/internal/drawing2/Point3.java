/*
 * Mutable integer point with value equality: copy, Clone and clone each return a new Point3 filled
 * by copyTo, and equals compares both coordinates.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class Point3 extends AnnotatedBase {
    private int x;

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    private int y;

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    public Point3() {
    }

    public Point3(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void copyTo(Point3 target) {
        target.x = x;
        target.y = y;
    }

    public Point3 copy() {
        Point3 result = new Point3();
        copyTo(result);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a Point3.
        copyTo((Point3)target);
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isSameAs(Point3 point) {
        return (point.x == x) && (point.y == y);
    }

    @Override
    public boolean equals(Object o) {
        // Null is rejected before the identity shortcut and the type check.
        if (TypeUtils.areSame(null, o))
            return false;
        if (TypeUtils.areSame(this, o))
            return true;
        if (!(o instanceof com.aspose.nodejs.barcode.internal.drawing2.Point3))
            return false;
        return isSameAs((Point3) o);
    }

    public static boolean areEqual(Point3 leftPoint, Point3 rightPoint) {
        // leftPoint must not be null, or the call throws NullPointerException.
        return leftPoint.equals(rightPoint);
    }

    @Override
    public int hashCode() {
        // Example: (2, 3) gives 31*2+3 = 65; equal coordinates give equal hashes, consistent with
        // equals.
        return 31 * x + y;
    }
}
