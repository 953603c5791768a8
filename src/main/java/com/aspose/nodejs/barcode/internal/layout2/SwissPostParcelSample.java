/*
 * Extends TextFontPreset, the CODE128 configurer, then replaces the code text with
 * "12.34.567890.12345678" and the pixel values with 144 top and 268 bottom; used for
 * BarcodeType.SWISS_POST_PARCEL.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class SwissPostParcelSample extends TextFontPreset {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      generator.getBarcodeData().setCodeText("12.34.567890.12345678");
      generator.setCaptionTop(MeasurementFactory.create(144.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(268.0F, GraphicsUnit.PIXEL));
   }
}
