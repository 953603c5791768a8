/*
 * Extends UpcSampleBase with seven-digit code text "0123456" and pixel values of 95 top and 113
 * bottom; used for BarcodeType.UPCA and inherited by both UPC-A coupon configurers.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class UpcADigitsSample extends UpcSampleBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("0123456");
      generator.setCaptionTop(MeasurementFactory.create(95.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(113.0F, GraphicsUnit.PIXEL));
   }
}
