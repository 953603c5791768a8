/*
 * Configures BarcodeType.PATCH_CODE from scratch: it implements SampleConfigurer directly with no
 * base call, so every value it needs is set here. These are two inch-based measurements, a 2.5
 * wide-narrow ratio, code text "Patch I", a 12-point Arial font, and pixel values of 202 top and
 * 88 bottom.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class PatchCodeSample implements SampleConfigurer {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      generator.getBarcodeData().setCaptionBelow(MeasurementFactory.create(2.0F, GraphicsUnit.INCH));
      generator.getBarcodeData().setCaptionAbove(MeasurementFactory.create(0.08F, GraphicsUnit.INCH));
      generator.getBarcodeData().setWideNarrowRatio(2.5F);
      generator.getBarcodeData().setCodeText("Patch I");
      generator.getBarcodeData().getTextStyle().setFont(FontUnitFactory.create("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
      generator.setCaptionTop(MeasurementFactory.create(202.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(88.0F, GraphicsUnit.PIXEL));
   }
}
