/*
 * Applies MarginDefaultsLayout's millimetre pair, then code text "012345" and pixel values of 80
 * top and 320 bottom; LayoutFactory returns it for BarcodeType.PZN.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class SixDigitMarginSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 barcode) {
      super.configure(barcode);
      barcode.getBarcodeData().setCodeText("012345");
      barcode.setCaptionTop(MeasurementFactory.create(80.0F, GraphicsUnit.PIXEL));
      barcode.setCaptionBottom(MeasurementFactory.create(320.0F, GraphicsUnit.PIXEL));
   }
}
