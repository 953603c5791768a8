/*
 * A colour sampler built from a gradient brush that leaves all sampling to ColorSampler.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

public class BlendedSolidSampler extends ColorSampler {
    public BlendedSolidSampler(GradientBrush brush) {
        super(brush);
    }
}
