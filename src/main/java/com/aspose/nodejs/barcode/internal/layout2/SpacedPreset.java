/*
 * Preset on the margin defaults that sets an aspect ratio of 10 and caption top 69 and bottom 202
 * pixels, without changing the code text.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class SpacedPreset extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        // This ratio is set through the rotation settings object, not through the graphics style
        // used by Gs1WidePreset and SpacedLargePreset.
        barcode.getBarcodeData().getRotationSettings().setAspectRatio(10f);
        barcode.setCaptionTop(MeasurementFactory.create(69f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(202f, GraphicsUnit.PIXEL));
    }
}
