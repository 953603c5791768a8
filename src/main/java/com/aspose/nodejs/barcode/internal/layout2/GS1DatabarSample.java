/*
 * Same steps as the other GTIN samples here: DefaultLayoutBase settings first, then one (01)
 * element of fourteen digits.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * GS1 Han Xin: one GTIN element.
 */
class GS1DatabarSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("(01)12345678901231");
   }
}
