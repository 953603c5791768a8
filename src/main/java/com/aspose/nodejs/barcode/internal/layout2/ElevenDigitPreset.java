/*
 * Preset on ArialTextSample that sets the eleven-character code text "01234567890" with caption
 * top 144 and bottom 234 pixels. ThirteenDigitPreset builds on it and overrides both.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class ElevenDigitPreset extends ArialTextSample {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        // The parent runs first, so the text and caption values set below take precedence over its
        // values.
        super.configure(barcode);
        barcode.getBarcodeData().setCodeText("01234567890");
        barcode.setCaptionTop(MeasurementFactory.create(144f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(234f, GraphicsUnit.PIXEL));
    }
}
