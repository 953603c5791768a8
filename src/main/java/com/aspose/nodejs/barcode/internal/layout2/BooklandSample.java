/*
 * Runs the UpcSampleBase setup, then overwrites its twelve-digit text with 978123456789, so only
 * its other settings carry over.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * ISBN: the 978 prefix and nine digits.
 */
class BooklandSample extends UpcSampleBase {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("978123456789");
   }
}
