package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * LayoutFactory returns this for af.aa.
 */
class TwentyDigitSample extends SampleBaseSetup {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      // The text is exactly twenty digits, 0123456709 followed by 4987654321.
      generator.m().a("01234567094987654321");
      generator.a(bq.a(45.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(258.0F, GraphicsUnit.PIXEL));
   }
}
