package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * The 640 pixel value is twice the 320 used by SixDigitMarginSample, which has the same base.
 */
class LongMarginSample extends MarginDefaultsLayout {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.m().a("I1234567890123456");
      generator.a(bq.a(80.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(640.0F, GraphicsUnit.PIXEL));
   }
}
