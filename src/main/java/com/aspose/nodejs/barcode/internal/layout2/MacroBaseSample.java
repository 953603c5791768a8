package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * LayoutFactory returns this for both af.L and af.M.
 */
class MacroBaseSample extends DefaultLayoutBase {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      // DefaultLayoutBase sets z().a(1.0F). This line replaces it with 3.0F, and only works
      // because it runs after super.configure.
      generator.m().z().a(3.0F);
      generator.a(bq.a(101.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(172.0F, GraphicsUnit.PIXEL));
      generator.m().z().c(false);
      generator.m().z().b(false);
   }
}
