package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * The six-digit text replaces any text SampleBaseSetup set.
 */
class SingaporePostSample extends SampleBaseSetup {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.m().a("012345");
      generator.a(bq.a(45.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(118.0F, GraphicsUnit.PIXEL));
   }
}
