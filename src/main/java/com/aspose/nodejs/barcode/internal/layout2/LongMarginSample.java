/*
 * Applies MarginDefaultsLayout's millimetre pair, then sets the seventeen-character code text
 * "I1234567890123456" and pixel values of 80 top and 640 bottom; LayoutFactory returns it for
 * BarcodeType.VIN.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class LongMarginSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("I1234567890123456");
      generator.setCaptionTop(MeasurementFactory.create(80.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(640.0F, GraphicsUnit.PIXEL));
   }
}
