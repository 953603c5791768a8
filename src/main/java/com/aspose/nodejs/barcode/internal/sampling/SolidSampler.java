/*
 * A ColorSampler built from a brush alone; it keeps the inherited blendFactor, unlike
 * UniformSolidSampler.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

public class SolidSampler extends ColorSampler {
    public SolidSampler(GradientBrush brush) {
        super(brush);
    }
}
