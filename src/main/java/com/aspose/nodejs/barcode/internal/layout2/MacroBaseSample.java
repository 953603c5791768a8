package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * LayoutFactory returns this for both BarcodeType.PDF417 and BarcodeType.MACRO_PDF417.
 */
class MacroBaseSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      // DefaultLayoutBase sets the aspect ratio to 1.0F. This line replaces it with 3.0F, and only works
      // because it runs after super.configure.
      generator.getBarcodeData().getMarkerSettings().setAspectRatio(3.0F);
      generator.setCaptionTop(MeasurementFactory.create(101.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(172.0F, GraphicsUnit.PIXEL));
      generator.getBarcodeData().getMarkerSettings().setTimeIncluded(false);
      generator.getBarcodeData().getMarkerSettings().setFileNameIncluded(false);
   }
}
