/*
 * A ColorSampler over a gradient brush; it keeps the inherited blendFactor, which
 * UniformMultiColorSampler overrides to return the share.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;

public class MultiColorSampler extends ColorSampler {
    public MultiColorSampler(GradientBrush brush) {
        super(brush);
    }
}
