package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * MaxiCode: a short text.
 */
class MaxiCodeSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      // Rows at the hexagon pitch, as applyDefaults sets it before DefaultLayoutBase resets it.
      generator.getBarcodeData().getCaptionSettings().setAspectRatio(0.8660258F);
      generator.getBarcodeData().setCodeText("MaxiCode");
   }
}
