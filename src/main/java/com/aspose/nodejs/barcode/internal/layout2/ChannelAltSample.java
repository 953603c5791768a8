package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * HIBC 2D LIC: a primary and secondary data structure.
 */
class ChannelAltSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("A123PROD30917/75#422011907#GP0011");
   }
}
