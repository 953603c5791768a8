/*
 * Gives every part of the data the same size: the default module size times the symbol scale. With
 * INTERPOLATION, the target size is shared out instead and spread exactly over the parts.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessors;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class IntervalSizeComponent extends BarcodeLayoutBase2 {

    public IntervalSizeComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, TextEngine encOptions) {
        super(extraSettings, data, displayText, captionSettings, encOptions);
    }

    @Override
    protected int[] computeModuleSizes(int defaultModuleSize, int targetSymbolSize, AutoSizeMode autoSizeMode) {
        int modulesCount = (int) MathHelper.roundToEven(defaultModuleSize * BarcodeSettingsAccessors.getSymbolScale(this.context));
        String[] splitData = StringUtil.splitWhitespace(this.data);
        // A single whitespace piece means the data is split on ';' instead.
        if (splitData.length == 1) {
            splitData = StringUtil.split(this.data, ';');
        }

        // Empty pieces are not counted, so the result has one entry per non-empty part.
        int count = splitData.length;

        int j;
        for (j = 0; j < splitData.length; ++j) {
            if (StringUtil.isNullOrEmpty(splitData[j])) {
                --count;
            }
        }

        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            // For example, target 100 and 3 parts give 33 each, a sum of 99, and a diff of 1. The
            // remainder loop then makes the result [34,33,33].
            modulesCount = (int) MathHelper.floor((float) targetSymbolSize / count);
        }

        int[] retVals = new int[count];
        for (j = 0; j < count; ++j) {
            retVals[j] = modulesCount;
        }

        j = 0;
        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            int sum = 0;

            for (int k = 0; k < retVals.length; ++k) {
                sum += retVals[k];
            }

            int diff = targetSymbolSize - sum;

            // spread the remaining pixels over the parts one by one
            while (diff > 0) {
                retVals[j % count]++;
                ++j;
                --diff;
            }
        }

        return retVals;
    }
}
