package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Sets no text, so the text stays as the generator already had it.
 */
class StandardTwoOfFiveSample extends MarginDefaultsLayout {
   @Override
   public void configure(h barcode) {
      super.configure(barcode);
      barcode.a(bq.a(80.0F, GraphicsUnit.PIXEL));
      barcode.b(bq.a(312.0F, GraphicsUnit.PIXEL));
   }
}
