package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Runs after UpcADigitsSample, so this coupon text replaces "0123456".
 */
class UpcaCouponSample extends UpcADigitsSample {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("514141100906(8102)03");
      int count = 6;
      // The value is six times the X dimension in millimetres, so 0.5 gives 3.0 mm. It
      // reads it after super.configure, so it uses whatever the base chain left there.
      generator.getBarcodeData().getExtensionSettings().setSpacing(MeasurementFactory.create(generator.getBarcodeData().getCaptionAbove().getMillimeters() * (float)count, GraphicsUnit.MILLIMETER));
      // 95 and 113 repeat the values UpcADigitsSample already set.
      generator.setCaptionTop(MeasurementFactory.create(95.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(113.0F, GraphicsUnit.PIXEL));
   }
}
