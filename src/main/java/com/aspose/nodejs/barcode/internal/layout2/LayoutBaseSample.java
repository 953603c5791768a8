package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

class LayoutBaseSample extends SampleBaseSetup {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      // The text is ten digits.
      generator.m().a("0123456789");
      generator.a(bq.a(45.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(182.0F, GraphicsUnit.PIXEL));
   }
}
