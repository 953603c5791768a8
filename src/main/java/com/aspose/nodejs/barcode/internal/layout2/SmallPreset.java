/*
 * Preset on Gs1PresetBase that keeps its code text and sets caption top 72 and bottom 158 pixels,
 * the smallest caption pair among the GS1-based presets here.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class SmallPreset extends Gs1PresetBase {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        // The parent runs first, so the GS1 code text is in place before the captions are set.
        super.configure(barcode);
        barcode.setCaptionTop(MeasurementFactory.create(72f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(158f, GraphicsUnit.PIXEL));
    }
}
