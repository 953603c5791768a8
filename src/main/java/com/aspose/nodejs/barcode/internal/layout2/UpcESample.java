/*
 * Extends UpcSampleBase with the same code text "0123456" as UpcADigitsSample but different pixel
 * values, 93 top and 67 bottom; LayoutFactory returns it for BarcodeType.UPCE.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class UpcESample extends UpcSampleBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("0123456");
      generator.setCaptionTop(MeasurementFactory.create(93.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(67.0F, GraphicsUnit.PIXEL));
   }
}
