/*
 * Splits the caption into two spans, a short one at the left and a longer one at the right edge of
 * the bar area, with nothing between them; both are scaled by the label's scale and widened by
 * quite.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.nodejs.barcode.internal.caption.CaptionSpan;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class TrailingGuardLayout extends BarcodeLayoutBase {
   public TrailingGuardLayout(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings caption, String additionalText, String additionalDisplay, com.aspose.barcode.generation.CaptionSettings supplement, TextEngine encoding) {
      super(settings, baseText, displayText, caption, additionalText, additionalDisplay, supplement, encoding);
   }

   public TrailingGuardLayout(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings caption, String additionalText, String additionalDisplay, com.aspose.barcode.generation.CaptionSettings supplement, TextEngine encoding, com.aspose.barcode.generation.EncodeType symbology) {
      super(settings, baseText, displayText, caption, additionalText, additionalDisplay, supplement, encoding, symbology);
   }

   @Override
   protected CaptionSpan[] computeSegments(LayoutContext context) {
      // A module width of 0 gives quite 0 and collapses the spans to 0..0 and width..width.
      int moduleWidth = context.getBarcode().getModuleWidth();
      // This is 0 when moduleWidth is 0 or 1, otherwise 1.
      int quite = MathHelper.min(1, moduleWidth / 2);
      LabelBox label = context.getLabel();
      // The right span ends at the scaled width minus the total padding; at scale 1 with
      // moduleWidth 2, the spans are 0..7 and (width - 11)..width.
      int width = label.getScaledWidth() - label.getTotalPadding();
      // There are two spans: 3 * moduleWidth units at the left and 5 * moduleWidth units at the right.
      // Example: moduleWidth 2 and scale 1.5 give 0..10 and (width - 16)..width.
      return new CaptionSpan[]{new CaptionSpan(0, quite + (int)MathHelper.ceiling((double)((float)(3 * moduleWidth) * label.getScale()))), new CaptionSpan(width - quite - (int)MathHelper.ceiling((double)((float)(5 * moduleWidth) * label.getScale())), width)};
   }
}
