/*
 * Static geometry helpers: element-wise equality of float arrays and a scale-and-translate
 * transform that maps one rectangle onto another.
 */
package com.aspose.nodejs.barcode.internal.util2;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public final class GeometryUtils
{
    public static boolean floatArraysEqual(float[] x, float[] y)
    {
        if (x == y)
            return true;
        if (x == null || y == null)
            return false;

        if (x.length != y.length)
            return false;

        for (int i = 0; i < x.length; i++)
        {
            // Primitive != treats NaN as unequal to itself and 0.0f as equal to -0.0f.
            if (x[i] != y[i])
            {
                return false;
            }
        }
        return true;
    }

    public static AffineTransform computeFitTransform(Rectangle source, Rectangle target)
    {
        double scaleX = (double)target.width / source.getWidth();
        double scaleY = (double)target.height / source.getHeight();

        // Source (10, 0, 100, 50) onto target (0, 0, 200, 100) gives scale 2 and translation -20,
        // so x 10 maps to 0 and x 110 to 200; a zero source width or height gives an infinite or
        // NaN scale.
        AffineTransform transform = new AffineTransform(
                scaleX, 0.0,
                0.0, scaleY,
                (double)target.x - scaleX * (double)source.x,  (double)target.y - scaleY * (double)source.y);

        return transform;
    }
}
