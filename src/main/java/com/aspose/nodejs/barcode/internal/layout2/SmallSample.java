package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Dutch KIX: a postcode and house number.
 */
class SmallSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("2500GG30250");
   }
}
