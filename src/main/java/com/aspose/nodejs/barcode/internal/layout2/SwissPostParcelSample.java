package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * The text replaces whatever TextFontPreset set, because it runs after super.configure.
 */
class SwissPostParcelSample extends TextFontPreset {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.m().a("12.34.567890.12345678");
      generator.a(bq.a(144.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(268.0F, GraphicsUnit.PIXEL));
   }
}
