/*
 * Mirrors shapes and points across the center lines of a bounds rectangle. An axis flips only if
 * it is enabled both at construction and in the call. clipShape and clipPoint build the same
 * mirror matrix through createMirrorTransform. When neither axis remains enabled, they return
 * their input unchanged.
 */
package com.aspose.nodejs.barcode.internal.geometry2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class AxisFlipper {

    private final boolean flipX, flipY;

    public AxisFlipper(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    public Shape clipShape(Shape shape, Rectangle2D bounds, boolean flipX, boolean flipY) {
        // An axis flips only when both the constructor flag and the call flag are set.
        flipX &= this.flipX;
        flipY &= this.flipY;
        if (!flipX && !flipY)
            return shape;
        Matrix m = createMirrorTransform(bounds, flipX, flipY);
        return ShapeTransformer.transform(m, shape);
    }

    public PointF clipPoint(PointF p, Rectangle2D bounds, boolean flipX, boolean flipY) {
        flipX &= this.flipX;
        flipY &= this.flipY;
        if (!flipX && !flipY)
            return p;
        Matrix m = createMirrorTransform(bounds, flipX, flipY);
        return GeometryUtils.transformPoint(p, m);
    }

    /**
     * If the scale is applied to points before the translation, each flipped coordinate becomes
     * 2*center minus itself. For example, bounds from x=10 to x=30 give a center of 20, so x=12
     * maps to 28.
     */
    private Matrix createMirrorTransform(Rectangle2D bounds, boolean flipX, boolean flipY) {
        Matrix m = new Matrix();
        m.translate(
                flipX ? (float) (bounds.getCenterX() * 2) : 0,
                flipY ? (float) (bounds.getCenterY() * 2) : 0
        );
        m.scale(flipX ? -1 : 1, flipY ? -1 : 1);
        return m;
    }
}
