package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * HIBC linear LIC: a primary and secondary data structure.
 */
class ChannelSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("A123PROD30917/75#422011907#GP0011");
   }
}
