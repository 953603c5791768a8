/*
 * A colour sampler that takes a gradient brush and adds nothing to ColorSampler's behaviour.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

public class BlendedFocusSampler extends ColorSampler {
    public BlendedFocusSampler(GradientBrush brush) {
        super(brush);
    }
}
