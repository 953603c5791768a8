package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Identical to MicroQrSample. LayoutFactory returns this for af.W and MicroQrSample for af.V.
 */
class RectMicroQrSample extends DefaultLayoutBase {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.a(bq.a(150.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(150.0F, GraphicsUnit.PIXEL));
   }
}
