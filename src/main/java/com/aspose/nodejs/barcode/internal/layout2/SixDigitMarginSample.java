package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Its 320 pixel value is half of the 640 used by LongMarginSample, which has the same base.
 */
class SixDigitMarginSample extends MarginDefaultsLayout {
   @Override
   public void configure(h barcode) {
      super.configure(barcode);
      // MarginDefaultsLayout sets no text, so this is the only text assigned on this path.
      barcode.m().a("012345");
      barcode.a(bq.a(80.0F, GraphicsUnit.PIXEL));
      barcode.b(bq.a(320.0F, GraphicsUnit.PIXEL));
   }
}
