package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * Applies a transform to a shape; a null transform leaves the shape as it is.
 */
public final class ShapeTransformer {
    private ShapeTransformer() {
    }

    public static Shape transform(Matrix matrix, Shape shape) {
        return matrix == null ? shape : transform(matrix.getTransform(), shape);
    }

    public static Shape transform(AffineTransform transform, Shape shape) {
        return transform == null ? shape : transform.createTransformedShape(shape);
    }

    /**
     * An inverted copy of matrix; matrix itself is left as it is.
     */
    public static Matrix inverse(Matrix matrix) {
        Matrix result = matrix.copy();
        result.invert();
        return result;
    }
}
