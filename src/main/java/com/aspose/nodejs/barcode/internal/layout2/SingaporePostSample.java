/*
 * Extends SampleBaseSetup, the configurer returned directly for AUSTRALIA_POST, replacing code
 * text with "012345" and pixel values with 45 top and 118 bottom; used for
 * BarcodeType.SINGAPORE_POST.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class SingaporePostSample extends SampleBaseSetup {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("012345");
      generator.setCaptionTop(MeasurementFactory.create(45.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(118.0F, GraphicsUnit.PIXEL));
   }
}
