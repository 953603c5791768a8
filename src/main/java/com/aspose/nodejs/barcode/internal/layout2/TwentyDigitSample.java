/*
 * Extends SampleBaseSetup with the twenty-digit code text "01234567094987654321" and pixel values
 * of 45 top and 258 bottom, all set after super.configure so they win over any value the base set.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * LayoutFactory returns this for BarcodeType.ONE_CODE.
 */
class TwentyDigitSample extends SampleBaseSetup {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("01234567094987654321");
      generator.setCaptionTop(MeasurementFactory.create(45.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(258.0F, GraphicsUnit.PIXEL));
   }
}
