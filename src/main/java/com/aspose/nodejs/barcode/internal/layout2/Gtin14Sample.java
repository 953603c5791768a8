/*
 * Keeps every Sscc18Sample setting, including its Arial font and 1.25-inch value, then replaces
 * the code text and the bottom pixel value, which goes from 312 to 268; used for
 * BarcodeType.SCC14.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class Gtin14Sample extends Sscc18Sample {
   @Override
   public void configure(BarcodeGenerator2 barcode) {
      super.configure(barcode);
      barcode.getBarcodeData().setCodeText("(01)1234567890123");
      barcode.setCaptionTop(MeasurementFactory.create(143.0F, GraphicsUnit.PIXEL));
      barcode.setCaptionBottom(MeasurementFactory.create(268.0F, GraphicsUnit.PIXEL));
   }
}
