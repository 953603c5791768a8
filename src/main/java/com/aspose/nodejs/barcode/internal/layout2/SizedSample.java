/*
 * Applies the MarginDefaultsLayout settings first, then sets the ten-digit code text 0123456789 as
 * the last step.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * MSI: digits.
 */
class SizedSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("0123456789");
   }
}
