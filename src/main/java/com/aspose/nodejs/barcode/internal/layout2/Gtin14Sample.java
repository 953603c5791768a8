package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Inherits the 1.25 inch value and the Arial font from Sscc18Sample, then replaces the text and
 * the b size.
 */
class Gtin14Sample extends Sscc18Sample {
   @Override
   public void configure(h barcode) {
      super.configure(barcode);
      barcode.m().a("(01)1234567890123");
      // 143 repeats the value Sscc18Sample already set.
      barcode.a(bq.a(143.0F, GraphicsUnit.PIXEL));
      barcode.b(bq.a(268.0F, GraphicsUnit.PIXEL));
   }
}
