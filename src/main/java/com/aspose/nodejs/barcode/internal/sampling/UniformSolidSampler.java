package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

/**
 * The default blend (factor 1 at position 0): the centre colour's part equals the centre share.
 */
public class UniformSolidSampler extends ColorSampler {
    public UniformSolidSampler(GradientBrush brush, Color2[] colors) {
        super(brush, colors);
    }

    @Override
    protected double blendFactor(double share) {
        return share;
    }
}
