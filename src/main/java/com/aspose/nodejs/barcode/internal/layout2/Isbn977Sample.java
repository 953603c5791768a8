package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * ISSN: the 977 prefix, seven digits and a two-digit variant.
 */
class Isbn977Sample extends UpcSampleBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("977123456700");
   }
}
