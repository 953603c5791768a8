/*
 * Applies the DefaultLayoutBase settings, then sets the six-letter code text HanXin last, so no
 * base setting replaces it.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Han Xin: a short text.
 */
class Databar14Sample extends DefaultLayoutBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("HanXin");
   }
}
