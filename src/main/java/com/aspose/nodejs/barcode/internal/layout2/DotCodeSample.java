/*
 * Applies the DefaultLayoutBase settings first, then sets the seven-letter code text DotCode,
 * which nothing later in the method changes.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * DotCode: a short text.
 */
class DotCodeSample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("DotCode");
   }
}
