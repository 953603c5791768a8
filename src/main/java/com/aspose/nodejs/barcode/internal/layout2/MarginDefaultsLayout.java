/*
 * Sets only two barcode-data measurements, 15.0 mm below and 0.6 mm above, as the common first
 * step for LongMarginSample, SixDigitMarginSample, Sscc18Sample and StandardTwoOfFiveSample; it
 * sets no code text or aspect ratios.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

abstract class MarginDefaultsLayout implements SampleConfigurer {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      generator.getBarcodeData().setCaptionBelow(MeasurementFactory.create(15.0F, GraphicsUnit.MILLIMETER));
      generator.getBarcodeData().setCaptionAbove(MeasurementFactory.create(0.6F, GraphicsUnit.MILLIMETER));
   }
}
