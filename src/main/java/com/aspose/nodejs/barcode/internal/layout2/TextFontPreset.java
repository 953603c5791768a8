/*
 * Preset on the margin defaults that sets the caption below measure to 32 millimetres and the text
 * font to Arial 12 point. It then sets caption top 144 and bottom 180 pixels.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class TextFontPreset extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        // This measure is in millimetres, the font size is in points, and the captions below are
        // in pixels, so units differ within this one preset.
        barcode.getBarcodeData().setCaptionBelow(MeasurementFactory.create(32f, GraphicsUnit.MILLIMETER));
        barcode.getBarcodeData().getTextStyle().setFont(FontUnitFactory.create("Arial", 12f, GraphicsUnit.POINT, 96f, 0));
        barcode.setCaptionTop(MeasurementFactory.create(144f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(180f, GraphicsUnit.PIXEL));
    }
}
