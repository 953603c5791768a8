package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * The text is the same as in UpcADigitsSample, but the sizes differ.
 */
class UpcESample extends UpcSampleBase {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.m().a("0123456");
      generator.a(bq.a(93.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(67.0F, GraphicsUnit.PIXEL));
   }
}
