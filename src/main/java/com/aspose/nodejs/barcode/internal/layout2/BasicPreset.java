/*
 * Preset that runs the shared margin defaults, then sets the caption top to 80 pixels and the
 * caption bottom to 244 pixels on the given generator.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class BasicPreset extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        // The parent runs first, so the two caption values set below replace any values it wrote.
        super.configure(barcode);
        barcode.setCaptionTop(MeasurementFactory.create(80f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(244f, GraphicsUnit.PIXEL));
    }
}
