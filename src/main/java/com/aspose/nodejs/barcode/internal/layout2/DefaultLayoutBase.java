/*
 * Supplies the shared first step for several configurers: it hides the text by setting
 * CodeLocation.NONE, sets 15.0 mm and 0.6 mm on two barcode-data measurements, and gives nine
 * setting groups an aspect ratio of 1.0F.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator2;

/**
 * Subclasses call super.configure first and then override chosen values. MacroBaseSample, for
 * example, resets the PDF417 aspect ratio to 3.0F.
 */
abstract class DefaultLayoutBase implements SampleConfigurer {
   @Override
   public void configure(BarcodeGenerator2 generator) {
      // Every subclass inherits CodeLocation.NONE unless it sets another location after
      // super.configure.
      generator.getBarcodeData().getTextStyle().setLocation(CodeLocation.NONE);
      generator.getBarcodeData().setCaptionBelow(MeasurementFactory.create(15.0F, GraphicsUnit.MILLIMETER));
      generator.getBarcodeData().setCaptionAbove(MeasurementFactory.create(0.6F, GraphicsUnit.MILLIMETER));
      // These nine 1.0F values stay unless a subclass sets one again after super.configure.
      generator.getBarcodeData().getShapeSettings().setAspectRatio(1.0F);
      generator.getBarcodeData().getCaptionSettings().setAspectRatio(1.0F);
      generator.getBarcodeData().getMargins().setAspectRatio(1.0F);
      generator.getBarcodeData().getMarkerSettings().setAspectRatio(1.0F);
      generator.getBarcodeData().getTextPadding().setAspectRatio(1.0F);
      generator.getBarcodeData().getAdditionalTextSettings().setAspectRatio(1.0F);
      generator.getBarcodeData().getSpacingSettings().setAspectRatio(1.0F);
      generator.getBarcodeData().getRotationSettings().setAspectRatio(1.0F);
      generator.getBarcodeData().getGraphicsStyle().setAspectRatio(1.0F);
   }
}
