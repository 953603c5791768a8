/*
 * Adds only 150-pixel top and bottom values to DefaultLayoutBase's shared settings; its body
 * matches SquareSample and RectMicroQrSample, and LayoutFactory returns it for
 * BarcodeType.MICRO_QR.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class MicroQrSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.setCaptionTop(MeasurementFactory.create(150.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(150.0F, GraphicsUnit.PIXEL));
   }
}
