package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Royal Mail Mailmark: the 22-character format (format, version, class, supply chain, item and
 * the "no postcode" destination).
 */
class CompositeBaseSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("1100000000000XY11     ");
   }
}
