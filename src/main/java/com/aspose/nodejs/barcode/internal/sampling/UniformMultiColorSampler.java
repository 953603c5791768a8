package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

/**
 * The default blend (factor 1 at position 0): the centre colour's part equals the centre share.
 */
public class UniformMultiColorSampler extends ColorSampler {
    public UniformMultiColorSampler(GradientBrush brush) {
        super(brush);
    }

    @Override
    protected double blendFactor(double share) {
        return share;
    }
}
