package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ak;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Implements the interface directly, so it inherits no defaults. All of its settings are listed
 * here.
 */
class PatchCodeSample implements SampleConfigurer {
   @Override
   public void configure(h generator) {
      generator.m().b(bq.a(2.0F, GraphicsUnit.INCH));
      generator.m().a(bq.a(0.08F, GraphicsUnit.INCH));
      // Takes a bare float, unlike the unit-tagged sizes on the lines above.
      generator.m().a(2.5F);
      generator.m().a("Patch I");
      generator.m().m().a(ak.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
      generator.a(bq.a(202.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(88.0F, GraphicsUnit.PIXEL));
   }
}
