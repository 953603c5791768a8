/*
 * A colour sampler over a gradient brush that inherits ColorSampler's behaviour without changing
 * it.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

public class BlendedMultiColorSampler extends ColorSampler {
    public BlendedMultiColorSampler(GradientBrush brush) {
        super(brush);
    }
}
