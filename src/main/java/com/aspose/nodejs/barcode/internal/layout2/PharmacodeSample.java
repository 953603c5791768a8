/*
 * Implements SampleConfigurer directly for BarcodeType.PHARMACODE. It sets six-digit code text,
 * millimetre values of 6.0 below and 0.5 above (smaller than the 15.0 and 0.6 the shared bases
 * use), and pixel values of 46 top and 116 bottom.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class PharmacodeSample implements SampleConfigurer {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      generator.getBarcodeData().setCodeText("123456");
      generator.getBarcodeData().setCaptionBelow(MeasurementFactory.create(6.0F, GraphicsUnit.MILLIMETER));
      generator.getBarcodeData().setCaptionAbove(MeasurementFactory.create(0.5F, GraphicsUnit.MILLIMETER));
      generator.setCaptionTop(MeasurementFactory.create(46.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(116.0F, GraphicsUnit.PIXEL));
   }
}
