/*
 * Computes three pixel ranges for the caption of an EAN-13 or similar layout. The ranges are 3
 * modules at the left edge, 4 modules near the centre and 4 modules at the right edge, all scaled
 * by the label's scale.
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

public class StartGuardComponent extends BarcodeLayoutBase {

    public StartGuardComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, String additionalText, String additionalDisplay, CaptionSettings supplement, TextEngine encOptions) {
        super(extraSettings, data, displayText, captionSettings, additionalText, additionalDisplay, supplement, encOptions);
    }

    public StartGuardComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, String additionalText, String additionalDisplay, CaptionSettings supplement, TextEngine encOptions, EncodeType type) {
        super(extraSettings, data, displayText, captionSettings, additionalText, additionalDisplay, supplement, encOptions, type);
    }

    @Override
    protected CaptionSpan[] computeSegments(LayoutContext context) {
        // The module size in pixels is read from getModuleWidth().
        int moduleSize = context.getBarcode().getModuleWidth();
        // offset is 0 for a one-pixel module (1 / 2 is 0) and 1 for any larger module.
        int offset = MathHelper.min(1, moduleSize / 2);
        LabelBox label = context.getLabel();
        // baseWidth / moduleSize is an integer module count. The centre range starts half of
        // (count - 5) modules in, scaled and rounded up.
        int centerStart = offset + (int) MathHelper.ceiling((double) (moduleSize * (label.getBaseWidth() / moduleSize - 5) / 2.0F * label.getScale()));
        // Content width excludes the padding on both sides.
        int contentWidth = label.getScaledWidth() - label.getTotalPadding();
        // For example, module 2, base width 190 (95 modules), scale 1 and content width 190 give
        // ranges [0,7), [91,99) and [183,190).
        return new CaptionSpan[]{new CaptionSpan(0, offset + (int) MathHelper.ceiling((double) (3 * moduleSize * label.getScale()))), new CaptionSpan(centerStart, centerStart + (int) MathHelper.ceiling((double) (4 * moduleSize * label.getScale()))), new CaptionSpan(offset + contentWidth - (int) MathHelper.floor(4 * moduleSize * label.getScale()), contentWidth)};
    }
}
