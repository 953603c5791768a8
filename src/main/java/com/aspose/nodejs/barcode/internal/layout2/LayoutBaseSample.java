/*
 * Extends SampleBaseSetup with code text "0123456789" and pixel values of 45 top and 182 bottom,
 * set after super.configure so they win over the base's values; used for BarcodeType.RM4SCC.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class LayoutBaseSample extends SampleBaseSetup {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("0123456789");
      generator.setCaptionTop(MeasurementFactory.create(45.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(182.0F, GraphicsUnit.PIXEL));
   }
}
