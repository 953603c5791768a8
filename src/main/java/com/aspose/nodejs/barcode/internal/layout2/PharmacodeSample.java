package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Has no base class, so nothing here sets CodeLocation or the 1.0F defaults that DefaultLayoutBase
 * applies.
 */
class PharmacodeSample implements SampleConfigurer {
   @Override
   public void configure(h generator) {
      generator.m().a("123456");
      generator.m().b(bq.a(6.0F, GraphicsUnit.MILLIMETER));
      generator.m().a(bq.a(0.5F, GraphicsUnit.MILLIMETER));
      generator.a(bq.a(46.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(116.0F, GraphicsUnit.PIXEL));
   }
}
