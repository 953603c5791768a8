package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Takes the ArialTextSample settings and replaces its text and size.
 */
class NineDigitArialSample extends ArialTextSample {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      // The nine-character text replaces any text ArialTextSample set, because it runs after
      // super.configure.
      generator.m().a("012345678");
      generator.a(bq.a(144.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(198.0F, GraphicsUnit.PIXEL));
   }
}
