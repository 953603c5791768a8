/*
 * Preset on the margin defaults that sets caption top 80 and caption bottom 254 pixels. Only the
 * bottom value differs from BasicPreset, which uses 244.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class NarrowPreset extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        // The parent runs first, so the two caption values below override any it set.
        super.configure(barcode);
        barcode.setCaptionTop(MeasurementFactory.create(80f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(254f, GraphicsUnit.PIXEL));
    }
}
