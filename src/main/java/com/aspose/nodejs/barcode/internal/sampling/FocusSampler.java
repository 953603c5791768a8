/*
 * A ColorSampler over a gradient brush that keeps the inherited blendFactor, unlike
 * UniformFocusSampler.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

public class FocusSampler extends ColorSampler {
    public FocusSampler(GradientBrush brush) {
        super(brush);
    }
}
