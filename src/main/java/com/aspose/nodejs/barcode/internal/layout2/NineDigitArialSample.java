/*
 * Extends ArialTextSample, the INTERLEAVED_2_OF_5 and ITALIAN_POST_25 configurer, replacing its
 * code text with the nine digits "012345678" and its pixel values with 144 top and 198 bottom;
 * used for BarcodeType.OPC.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class NineDigitArialSample extends ArialTextSample {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("012345678");
      generator.setCaptionTop(MeasurementFactory.create(144.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(198.0F, GraphicsUnit.PIXEL));
   }
}
