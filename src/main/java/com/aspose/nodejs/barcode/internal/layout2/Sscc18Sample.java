/*
 * Configures BarcodeType.SSCC18 on top of MarginDefaultsLayout and is itself the base of
 * Gtin14Sample, which keeps the font and below value set here.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class Sscc18Sample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 barcode) {
      super.configure(barcode);
      barcode.getBarcodeData().setCodeText("(00)00614141234567890");
      // Replaces the 15.0 mm value MarginDefaultsLayout just set with 1.25 inches; this only holds
      // because it follows super.configure.
      barcode.getBarcodeData().setCaptionBelow(MeasurementFactory.create(1.25F, GraphicsUnit.INCH));
      barcode.getBarcodeData().getTextStyle().setFont(FontUnitFactory.create("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
      barcode.setCaptionTop(MeasurementFactory.create(143.0F, GraphicsUnit.PIXEL));
      barcode.setCaptionBottom(MeasurementFactory.create(312.0F, GraphicsUnit.PIXEL));
   }
}
