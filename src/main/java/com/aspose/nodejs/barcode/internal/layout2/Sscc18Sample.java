package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ak;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Gtin14Sample extends this, so anything set here applies to it unless it is overwritten there.
 */
class Sscc18Sample extends MarginDefaultsLayout {
   @Override
   public void configure(h barcode) {
      super.configure(barcode);
      barcode.m().a("(00)00614141234567890");
      barcode.m().b(bq.a(1.25F, GraphicsUnit.INCH));
      barcode.m().m().a(ak.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
      barcode.a(bq.a(143.0F, GraphicsUnit.PIXEL));
      barcode.b(bq.a(312.0F, GraphicsUnit.PIXEL));
   }
}
