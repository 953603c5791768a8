/*
 * Runs the UpcSampleBase setup, then overwrites its twelve-digit text with another twelve digits,
 * these beginning 9790.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * ISMN: the 979-0 prefix and eight digits.
 */
class Isbn979Sample extends UpcSampleBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("979012345678");
   }
}
