package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Interleaved and Italian Post 2 of 5: an even count of digits. The digit samples of other symbologies extend it.
 */
class ArialTextSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("0123456789");
   }
}
