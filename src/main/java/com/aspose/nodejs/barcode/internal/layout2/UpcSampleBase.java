package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * EAN-13: twelve digits, the check digit is added. The UPC samples extend it and replace the text.
 */
class UpcSampleBase extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("590123412345");
   }
}
