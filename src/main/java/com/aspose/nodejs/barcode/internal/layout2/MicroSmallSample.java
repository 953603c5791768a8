package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * ITF-6: five digits, the check digit is added.
 */
class MicroSmallSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("12345");
   }
}
