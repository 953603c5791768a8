package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * LayoutFactory returns this for both BarcodeType.PLANET and BarcodeType.POSTNET. The text is left as SampleBaseSetup set it.
 */
class PostnetPlanetSample extends SampleBaseSetup {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.setCaptionTop(MeasurementFactory.create(45.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(226.0F, GraphicsUnit.PIXEL));
   }
}
