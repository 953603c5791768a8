package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Inherits the coupon text and the six-times value from UpcaCouponSample.
 */
class UpcaDatabarCouponSample extends UpcaCouponSample {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      // This value on s() replaces whatever the superclasses left, because it runs after
      // super.configure.
      generator.m().s().a(34.0F);
      generator.a(bq.a(95.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(113.0F, GraphicsUnit.PIXEL));
      generator.m().s().b(2);
   }
}
