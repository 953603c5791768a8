/*
 * Runs the whole UpcaCouponSample chain, keeping its coupon code text and computed extension
 * spacing. It then sets graphics style aspect ratio 34.0F and row 2, and repeats the 95 and 113
 * pixel values the parent already set.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

class UpcaDatabarCouponSample extends UpcaCouponSample {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      super.configure(generator);
      // This value on getGraphicsStyle() replaces whatever the superclasses left, because it runs after
      // super.configure.
      generator.getBarcodeData().getGraphicsStyle().setAspectRatio(34.0F);
      generator.setCaptionTop(MeasurementFactory.create(95.0F, GraphicsUnit.PIXEL));
      generator.setCaptionBottom(MeasurementFactory.create(113.0F, GraphicsUnit.PIXEL));
      generator.getBarcodeData().getGraphicsStyle().setRow(2);
   }
}
