package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

import java.awt.geom.AffineTransform;

public final class MatrixUtils {
    private MatrixUtils() {
    }

    public static boolean isIdentity(Matrix matrix) {
        return matrix.getTransform().isIdentity();
    }

    /**
     * The x and y scale elements of the matrix, signs kept.
     */
    public static float[] getScale(Matrix matrix) {
        AffineTransform t = matrix.getTransform();
        return new float[] { (float) t.getScaleX(), (float) t.getScaleY() };
    }

    /**
     * The lengths of the images of the unit x and y vectors.
     */
    public static float[] getAxisScales(Matrix matrix) {
        AffineTransform t = matrix.getTransform();
        return new float[] { (float) Math.hypot(t.getScaleX(), t.getShearY()), (float) Math.hypot(t.getShearX(), t.getScaleY()) };
    }

    /**
     * The scale that keeps areas: the square root of the determinant's magnitude.
     */
    public static float getUniformScale(Matrix matrix) {
        return (float) Math.sqrt(Math.abs(matrix.getTransform().getDeterminant()));
    }
}
