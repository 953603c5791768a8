/*
 * Applies MarginDefaultsLayout's millimetre pair, then pixel values of 80 top and 312 bottom, with
 * no code text of its own; LayoutFactory returns it for BarcodeType.STANDARD_2_OF_5.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class StandardTwoOfFiveSample extends MarginDefaultsLayout {
   @Override
   public void configure(BarcodeGenerator2 barcode) {
      super.configure(barcode);
      barcode.setCaptionTop(MeasurementFactory.create(80.0F, GraphicsUnit.PIXEL));
      barcode.setCaptionBottom(MeasurementFactory.create(312.0F, GraphicsUnit.PIXEL));
   }
}
