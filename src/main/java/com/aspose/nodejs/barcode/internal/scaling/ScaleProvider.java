/*
 * Chooses a scale for a shape outline. Outlines with a stroke path use a simple rule based on pen
 * width, and all others go through a TransformScaler.
 */
package com.aspose.nodejs.barcode.internal.scaling;

import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;

import java.awt.geom.AffineTransform;

/// <summary>
/// Provides scale for a shape.
/// </summary>
public class ScaleProvider {
    private final StrokeSettings metrics;
    private final AffineTransform transform;
    private TransformScaler scaler;

    public ScaleProvider(AffineTransform transform, StrokeSettings metrics) {
        this.transform = transform;
        this.metrics = metrics;
    }

    public float getScale(ShapeOutline outline) {
        if (outline.hasStrokePath()) {
            return this.computeBaseScale(outline);
        }
        // The scaler is made on first use and then reused, since the transform and metrics never
        // change.
        if (scaler == null)
            scaler = new TransformScaler(transform, metrics, true);

        return scaler.computeScale(outline.getScaleFactor());
    }

    private float computeBaseScale(ShapeOutline outline) {
        float paddedPenWidth = metrics.getOriginalWidth() * outline.getScaleFactor();
        float scaleFactor = outline.getScaleFactor();
        // A factor of zero or less counts as 1, but the doubling test uses the unclamped factor.
        // For example, with factor 1.5, original width 2 and min width 2, the padded width is 3,
        // which is at least 2, so the result is 3.
        if (scaleFactor <= 0)
            scaleFactor = 1f;
        if (paddedPenWidth >= metrics.getMinWidth())
            scaleFactor *= 2;

        return scaleFactor;
    }
}
