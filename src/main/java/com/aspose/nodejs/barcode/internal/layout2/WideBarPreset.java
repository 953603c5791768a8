/*
 * Preset on the margin defaults that writes an aspect ratio of 8 and left and right quiet zones of
 * 10 and 1 through the additional text settings object. It then sets caption top 61 and bottom 162
 * pixels.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class WideBarPreset extends MarginDefaultsLayout {
    @Override
    public void configure(BarcodeGenerator2 barcode) {
        super.configure(barcode);
        barcode.getBarcodeData().getAdditionalTextSettings().setAspectRatio(8f);
        // The two quiet zones are set separately with unequal values, 10 on the left and 1 on the
        // right, so changing one does not affect the other.
        barcode.getBarcodeData().getAdditionalTextSettings().setQuietZoneLeft(10);
        barcode.getBarcodeData().getAdditionalTextSettings().setQuietZoneRight(1);
        barcode.setCaptionTop(MeasurementFactory.create(61f, GraphicsUnit.PIXEL));
        barcode.setCaptionBottom(MeasurementFactory.create(162f, GraphicsUnit.PIXEL));
    }
}
