/*
 * Uses the same three caption spans as BookendGuardLayout (10 modules left, 4 near the middle and
 * 10 right), but supplies its own child layout: a GroupedSizeComponent built from the child text,
 * display text and options, or none when the child text is empty. It has only the constructor
 * without a symbology argument.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.nodejs.barcode.internal.caption.CaptionSpan;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.factory.LayoutFactory;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class CenterGuardLayout extends BarcodeLayoutBase {
   public CenterGuardLayout(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings caption, String additionalText, String additionalDisplay, com.aspose.barcode.generation.CaptionSettings supplement, TextEngine encoding) {
      super(settings, baseText, displayText, caption, additionalText, additionalDisplay, supplement, encoding);
   }

   @Override
   protected CaptionSpan[] computeSegments(LayoutContext context) {
      // Same span arithmetic as BookendGuardLayout; moduleWidth must be non-zero.
      int moduleWidth = context.getBarcode().getModuleWidth();
      int quite = MathHelper.min(1, moduleWidth / 2);
      LabelBox label = context.getLabel();
      // Example: moduleWidth 2, baseWidth 190 and scale 1.5 give 1 + ceil(90 * 1.5) = 136.
      int center = quite + (int)MathHelper.ceiling((double)(moduleWidth * (label.getBaseWidth() / moduleWidth - 5) / 2.0F * label.getScale()));
      int width = label.getScaledWidth() - label.getTotalPadding();
      // For the scale-1.5 example above, the spans are 0..31, 136..149 and (width - 31)..width.
      return new CaptionSpan[]{new CaptionSpan(0, quite + (int)MathHelper.ceiling((double)((float)(10 * moduleWidth) * label.getScale()))), new CaptionSpan(center, center + quite + (int)MathHelper.ceiling((double)((float)(4 * moduleWidth) * label.getScale()))), new CaptionSpan(width - quite - (int)MathHelper.ceiling((double)((float)(10 * moduleWidth) * label.getScale())), width)};
   }

   @Override
   protected LayoutFactory createChildLayout() {
      // A null result makes BarcodeLayoutBase.createLabel skip the nested label and the extra
      // right padding.
      return StringUtil.isNullOrEmpty(this.childText) ? null : new GroupedSizeComponent(this.context, this.childText, this.childDisplayText, this.childOptions, this.drawer);
   }
}
