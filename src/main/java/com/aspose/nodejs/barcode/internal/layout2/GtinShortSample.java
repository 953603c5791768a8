/*
 * Applies the DefaultLayoutBase settings, then replaces any code text they left with one
 * fourteen-digit (01) element.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * GS1 MicroPDF417: one GTIN element.
 */
class GtinShortSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("(01)12345678901231");
   }
}
