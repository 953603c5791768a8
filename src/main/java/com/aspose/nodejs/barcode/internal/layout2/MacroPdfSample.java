/*
 * Applies the DefaultLayoutBase settings, then sets the eleven-character code text MicroPdf417
 * after them, so it is the one kept.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * MicroPDF417: a short text.
 */
class MacroPdfSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("MicroPdf417");
   }
}
