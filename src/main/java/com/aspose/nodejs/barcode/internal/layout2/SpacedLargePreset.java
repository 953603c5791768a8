/*
 * Preset on Gs1PresetBase that keeps its code text and sets the graphics style aspect ratio to 34,
 * then caption top 165 and bottom 204 pixels.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class SpacedLargePreset extends Gs1PresetBase {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        // Gs1WidePreset uses 33 through the same graphics style setter, so the two presets differ
        // in this ratio and in their captions.
        barcode.getBarcodeData().getGraphicsStyle().setAspectRatio(34f);
        barcode.setCaptionTop(MeasurementFactory.create(165f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(204f, GraphicsUnit.PIXEL));
    }
}
