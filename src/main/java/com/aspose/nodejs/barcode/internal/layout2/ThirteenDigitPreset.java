/*
 * Preset on ElevenDigitPreset that replaces its code text with the thirteen-character
 * "0123456789012". It also changes the caption bottom from 234 to 270 pixels, while the caption
 * top stays at 144.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class ThirteenDigitPreset extends ElevenDigitPreset {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        // The parent must run first, because calling it after these lines would restore the
        // eleven-character text and the 234 bottom.
        super.configure(barcode);
        barcode.getBarcodeData().setCodeText("0123456789012");
        barcode.setCaptionTop(MeasurementFactory.create(144f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(270f, GraphicsUnit.PIXEL));
    }
}
