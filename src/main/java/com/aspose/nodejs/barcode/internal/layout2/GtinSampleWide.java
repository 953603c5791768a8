package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * GS1 Codablock F: the Codablock F preset (its row height) and one GTIN element.
 */
class GtinSampleWide extends SpacedPreset {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("(01)12345678901231");
   }
}
