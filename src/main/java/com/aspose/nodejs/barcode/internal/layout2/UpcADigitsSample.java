package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * The same seven-digit text is also used by UpcESample. UpcaCouponSample extends this class and
 * replaces the text.
 */
class UpcADigitsSample extends UpcSampleBase {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.m().a("0123456");
      generator.a(bq.a(95.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(113.0F, GraphicsUnit.PIXEL));
   }
}
