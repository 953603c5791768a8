/*
 * Applies DefaultLayoutBase's shared values, then 150-pixel top and bottom values; a change meant
 * for both micro QR variants must be made here and in MicroQrSample, since they share no code
 * beyond the base.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Identical to MicroQrSample. LayoutFactory returns this for BarcodeType.RECT_MICRO_QR and MicroQrSample for BarcodeType.MICRO_QR.
 */
class RectMicroQrSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.setCaptionTop(MeasurementFactory.create(150.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(150.0F, GraphicsUnit.PIXEL));
   }
}
