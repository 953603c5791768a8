package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.h;

/**
 * Subclasses call super.configure first and then override chosen values. MacroBaseSample, for
 * example, resets z().a to 3.0F.
 */
abstract class DefaultLayoutBase implements SampleConfigurer {
   @Override
   public void configure(h generator) {
      // Applied on every path through this base, including MicroQrSample, SquareSample and
      // Gs1BaseSample.
      generator.m().m().a(CodeLocation.NONE);
      generator.m().b(bq.a(15.0F, GraphicsUnit.MILLIMETER));
      generator.m().a(bq.a(0.6F, GraphicsUnit.MILLIMETER));
      // Each of the nine sub-settings is given 1.0F. Subclasses may replace individual ones
      // afterwards.
      generator.m().D().a(1.0F);
      generator.m().C().a(1.0F);
      generator.m().A().a(1.0F);
      generator.m().z().a(1.0F);
      generator.m().x().a(1.0F);
      generator.m().w().a(1.0F);
      generator.m().v().a(1.0F);
      generator.m().u().a(1.0F);
      generator.m().s().a(1.0F);
   }
}
