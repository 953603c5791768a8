package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Australia Post eParcel: the 29 fixed-width fields, starting with the 997 trigger.
 */
class ExtendedSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("99700123ABC123456701001003000");
   }
}
