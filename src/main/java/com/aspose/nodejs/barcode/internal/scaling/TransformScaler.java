/*
 * Turns a transform and stroke width into a stroke scale. The constructor fixes either per-axis
 * scales or one uniform scale. computeScale then combines that with the caller's factor and
 * multiplies by the target size, which defaults to 2.
 */
package com.aspose.nodejs.barcode.internal.scaling;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.graphics.MatrixUtils;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;

import java.awt.geom.AffineTransform;

/**
 * Calculates a scale from a transform and stroke settings.
 */
public class TransformScaler {
    private final StrokeSettings metrics;
    private final float targetSize;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean useUniformScale = false;
    private float uniformScale = 1f;

    public TransformScaler(AffineTransform transform, StrokeSettings metrics, boolean noShapeScale) {
        this(transform, metrics, noShapeScale, 2);
    }

    public TransformScaler(AffineTransform transform, StrokeSettings metrics, boolean noShapeScale, float targetWidth) {
        this.metrics = metrics;
        this.targetSize = targetWidth;
        // Matrix-derived axis scales are used when noShapeScale is set or either diagonal scale is
        // zero. Otherwise the raw diagonal values are used with their signs kept.
        if (noShapeScale || (transform.getScaleX() == 0.0 || transform.getScaleY() == 0.0)) {
            Matrix matrix = Matrix.fromAffineTransform(transform);
            float[] scale = MatrixUtils.getAxisScales(matrix);
            // When two axis scales are not returned, the uniform scale is the target size divided
            // by the matrix's uniform scale, or 1 when that scale is zero.
            if (scale.length == 2) {
                scaleX = Math.abs(scale[0]);
                scaleY = Math.abs(scale[1]);
            } else {
                useUniformScale = true;
                float calculatedScale = MatrixUtils.getUniformScale(Matrix.fromAffineTransform(transform));
                uniformScale = Math.abs(calculatedScale) > 0 ? targetSize / calculatedScale : 1f;
            }
        } else {
            scaleX = (float) transform.getScaleX();
            scaleY = (float) transform.getScaleY();
        }
    }

    public float computeScale(float scaleFactor) {
        // A factor of zero or less is treated as 1.
        float factor = scaleFactor <= 0f ? 1f : scaleFactor;
        float scale = 1f;
        if (useUniformScale) {
            scale = factor * this.uniformScale;
        } else {
            float width = metrics.getPositiveWidth();
            // Divides by the smaller axis scale. For example, with width 1, scaleX 0.5, scaleY 2,
            // target 2 and factor 1, max(1, 2/0.5) is 4, and the result is 8.
            if (scaleX == scaleY || scaleX < scaleY)
                scale = Math.max(factor, targetSize / (width * scaleX));
            else
                scale = Math.max(factor, targetSize / (width * scaleY));
        }

        return scale * targetSize;
    }
}
