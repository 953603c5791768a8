/*
 * Preset on the margin defaults that puts the fixed eight-character code text "01234567" into the
 * barcode data and sets caption top 80 and bottom 256 pixels.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class EightDigitPreset extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        // This is set after the parent call, so it replaces any code text the parent may have
        // written.
        barcode.getBarcodeData().setCodeText("01234567");
        barcode.setCaptionTop(MeasurementFactory.create(80f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(256f, GraphicsUnit.PIXEL));
    }
}
