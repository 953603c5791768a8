/*
 * Preset on the margin defaults that sets caption top 80 and bottom 384 pixels. TallPreset uses
 * the same values, and the two must be changed separately.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class TallBarPreset extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        // The parent runs first, so these caption values replace anything it set.
        super.configure(barcode);
        barcode.setCaptionTop(MeasurementFactory.create(80f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(384f, GraphicsUnit.PIXEL));
    }
}
