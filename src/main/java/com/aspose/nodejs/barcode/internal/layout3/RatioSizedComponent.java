/*
 * Splits a size into three parts kept in the ratio 5 : 1 : 7 and returns them as {wide, narrow,
 * gap}.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class RatioSizedComponent extends BarcodeLayoutBase2 {

    /**
     * Ratios applied to the module size, or to one thirteenth of the target in autosize modes.
     */
    private float wideRatio = 5.0F;
    private float narrowRatio = 1.0F;
    private float gapRatio = 7.0F;

    public RatioSizedComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, TextEngine encOptions) {
        super(extraSettings, data, displayText, captionSettings, encOptions);
    }

    public RatioSizedComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, TextEngine encOptions, EncodeType type) {
        super(extraSettings, data, displayText, captionSettings, encOptions, type);
    }

    @Override
    protected int[] computeModuleSizes(int defaultModuleSize, int targetSymbolSize, AutoSizeMode autoSizeMode) {
        int moduleSize = defaultModuleSize;
        int wide = (int) MathHelper.roundToEven(moduleSize * this.wideRatio);
        int narrow = (int) MathHelper.roundToEven(moduleSize * this.narrowRatio);
        int gap = (int) MathHelper.roundToEven(moduleSize * this.gapRatio);
        if (autoSizeMode != AutoSizeMode.NONE) {
            // For example, target 100 gives floor(100 / 13) = 7, so wide 35, narrow 7 and gap 49,
            // a sum of 91. The shortfall of 9 is added to narrow, giving 16, so the three parts
            // fill the target exactly.
            int ratioSum = (int) MathHelper.floor(targetSymbolSize / (this.wideRatio + this.gapRatio + this.narrowRatio));
            wide = (int) MathHelper.roundToEven(ratioSum * this.wideRatio);
            narrow = (int) MathHelper.roundToEven(ratioSum * this.narrowRatio);
            gap = (int) MathHelper.roundToEven(ratioSum * this.gapRatio);
            int spareSpace;
            if (wide + gap + narrow < targetSymbolSize) {
                spareSpace = targetSymbolSize - (wide + gap + narrow);
                narrow += spareSpace;
            }
        }

        return new int[]{wide, narrow, gap};
    }
}
