/*
 * Splits the caption into three spans across the bar area: 10 modules at the left, 4 modules near
 * the middle and 10 modules at the right, each scaled by the label's scale and widened by quite.
 * The centre span begins (baseWidth / moduleWidth - 5) / 2 modules in.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.nodejs.barcode.internal.caption.CaptionSpan;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class BookendGuardLayout extends BarcodeLayoutBase {
   public BookendGuardLayout(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings caption, String additionalText, String additionalDisplay, com.aspose.barcode.generation.CaptionSettings supplement, TextEngine encoding) {
      super(settings, baseText, displayText, caption, additionalText, additionalDisplay, supplement, encoding);
   }

   public BookendGuardLayout(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings caption, String additionalText, String additionalDisplay, com.aspose.barcode.generation.CaptionSettings supplement, TextEngine encoding, com.aspose.barcode.generation.EncodeType symbology) {
      super(settings, baseText, displayText, caption, additionalText, additionalDisplay, supplement, encoding, symbology);
   }

   @Override
   protected CaptionSpan[] computeSegments(LayoutContext context) {
      int moduleWidth = context.getBarcode().getModuleWidth();
      LabelBox label = context.getLabel();
      // This is 0 when moduleWidth is 0 or 1, otherwise 1.
      int quite = MathHelper.min(1, moduleWidth / 2);
      // moduleWidth must be non-zero because of the integer division. Example: moduleWidth 2, baseWidth
      // 190, scale 1 gives 95 - 5 = 90, then 2 * 90 / 2 = 90, so center is 91.
      int center = quite + (int)MathHelper.ceiling((double)(moduleWidth * (label.getBaseWidth() / moduleWidth - 5) / 2.0F * label.getScale()));
      // Spans are measured within the scaled width minus the total padding, so the right span ends
      // exactly at that width.
      int width = label.getScaledWidth() - label.getTotalPadding();
      // With moduleWidth 2, baseWidth 190 and scale 1, the spans are 0..21, 91..100 and (width -
      // 21)..width.
      return new CaptionSpan[]{new CaptionSpan(0, quite + (int)MathHelper.ceiling((double)((float)(10 * moduleWidth) * label.getScale()))), new CaptionSpan(center, center + quite + (int)MathHelper.ceiling((double)((float)(4 * moduleWidth) * label.getScale()))), new CaptionSpan(width - quite - (int)MathHelper.ceiling((double)((float)(10 * moduleWidth) * label.getScale())), width)};
   }
}
