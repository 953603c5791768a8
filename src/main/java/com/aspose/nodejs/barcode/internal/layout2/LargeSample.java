/*
 * Applies the MarginDefaultsLayout settings, then sets the ten digits 0 through 9, in order, as
 * the code text.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * IATA 2 of 5: digits.
 */
class LargeSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("0123456789");
   }
}
