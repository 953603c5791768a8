package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * LayoutFactory returns this for both af.Z and af.Y. The text is left as SampleBaseSetup set it.
 */
class PostnetPlanetSample extends SampleBaseSetup {
   @Override
   public void configure(h generator) {
      super.configure(generator);
      generator.a(bq.a(45.0F, GraphicsUnit.PIXEL));
      generator.b(bq.a(226.0F, GraphicsUnit.PIXEL));
   }
}
