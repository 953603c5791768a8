package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Australia Post: the customer code sample. The other postal samples extend it and replace the text.
 */
class SampleBaseSetup extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("5912345678ABCde");
   }
}
