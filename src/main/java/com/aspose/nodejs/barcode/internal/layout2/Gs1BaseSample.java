package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Configures the D() settings beyond the defaults from DefaultLayoutBase.
 */
class Gs1BaseSample extends DefaultLayoutBase {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.a(bq.a(150.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(150.0F, GraphicsUnit.PIXEL));
      // These run after super.configure, so they take precedence over anything the base applied to
      // D().
      generator.m().D().a(26);
      generator.m().D().a(AztecEncodeMode.AUTO);
      generator.m().D().b(0);
      generator.m().D().c(0);
      generator.m().D().a(StringUtil.EMPTY);
      generator.m().D().a(false);
      generator.m().D().e(0);
   }
}
