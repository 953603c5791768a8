package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

/**
 * The default blend (factor 1 at position 0): the centre colour's part equals the centre share.
 */
public class UniformFocusSampler extends ColorSampler {
    public UniformFocusSampler(GradientBrush brush) {
        super(brush);
    }

    @Override
    protected double blendFactor(double share) {
        return share;
    }
}
