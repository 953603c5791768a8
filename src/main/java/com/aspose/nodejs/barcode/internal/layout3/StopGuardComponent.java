/*
 * Computes the caption's three pixel ranges for an EAN-8 or similar layout: 3 modules at the left
 * edge, 4 modules at the centre and 4 at the right edge. Each range is scaled by the label's scale
 * and the padding is taken out.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.caption.CaptionSpan;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class StopGuardComponent extends BarcodeLayoutBase {
    public StopGuardComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, String additionalText, String additionalDisplay, CaptionSettings supplement, TextEngine encOptions) {
        super(extraSettings, data, displayText, captionSettings, additionalText, additionalDisplay, supplement, encOptions);
    }

    public StopGuardComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, String additionalText, String additionalDisplay, CaptionSettings supplement, TextEngine encOptions, EncodeType type) {
        super(extraSettings, data, displayText, captionSettings, additionalText, additionalDisplay, supplement, encOptions, type);
    }

    @Override
    protected CaptionSpan[] computeSegments(LayoutContext context) {
        // Same guard geometry as StartGuardComponent; the module size comes from getModuleWidth().
        int moduleSize = context.getBarcode().getModuleWidth();
        // offset is 0 for a one-pixel module because 1 / 2 truncates to 0; it is 1 otherwise.
        int offset = MathHelper.min(1, moduleSize / 2);
        LabelBox label = context.getLabel();
        // The centre start is half of (module count - 5) modules, scaled and rounded up. The
        // module count comes from integer division of the base width.
        int centerStart = offset + (int) MathHelper.ceiling((double) (moduleSize * (label.getBaseWidth() / moduleSize - 5) / 2.0F * label.getScale()));
        int contentWidth = label.getScaledWidth() - label.getTotalPadding();
        // For example, module 1, base width 67, scale 2 and content width 134 give offset 0. The
        // ranges are then [0,6), [62,70) and [126,134).
        return new CaptionSpan[]{new CaptionSpan(0, offset + (int) MathHelper.ceiling((double) (3 * moduleSize * label.getScale()))), new CaptionSpan(centerStart, centerStart + (int) MathHelper.ceiling((double) (4 * moduleSize * label.getScale()))), new CaptionSpan(offset + contentWidth - (int) MathHelper.floor(4 * moduleSize * label.getScale()), contentWidth)};
    }
}
