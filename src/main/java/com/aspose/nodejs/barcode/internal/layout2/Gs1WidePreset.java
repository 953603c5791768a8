/*
 * Preset on Gs1PresetBase that keeps its GS1 code text and sets the graphics style aspect ratio to
 * 33, then caption top 148 and bottom 100 pixels.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class Gs1WidePreset extends Gs1PresetBase {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        // SpacedLargePreset sets 34 here on the same base, so the two presets differ in this ratio
        // and in their captions.
        barcode.getBarcodeData().getGraphicsStyle().setAspectRatio(33f);
        barcode.setCaptionTop(MeasurementFactory.create(148f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(100f, GraphicsUnit.PIXEL));
    }
}
