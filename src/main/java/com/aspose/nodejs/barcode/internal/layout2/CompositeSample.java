package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * GS1 composite: the linear and the 2D component, joined by '|'.
 */
class CompositeSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("(01)03212345678906|(21)A1B2C3D4E5F6G7H8");
   }
}
