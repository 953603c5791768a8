/*
 * Mutable pair of double coordinates; the no-argument constructor leaves both at 0.0, and the
 * other sets x and y directly.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

public class PointD {
    public PointD() {
    }

    public PointD(double xValue, double yValue) {
        x = xValue;
        y = yValue;
    }

    private double x;

    public final double getX() {
        return x;
    }

    public final void setX(double value) {
        x = value;
    }

    private double y;

    public final double getY() {
        return y;
    }

    public final void setY(double value) {
        y = value;
    }
}
