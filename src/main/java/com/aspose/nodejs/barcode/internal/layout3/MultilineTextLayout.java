/*
 * Sizes one row per line of the data and, after the base drawing, rules the rows with horizontal
 * bars one module thick. drawLayout reads the row heights back from the layout element. It draws a
 * full-width bar at the top, an inset separator at the foot of each row but the last, and a
 * full-width bar at the bottom.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.nodejs.barcode.internal.caption.CaptionMetrics;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.Shape2;

public class MultilineTextLayout extends BarcodeLayoutBase2 {
   /**
    * Separator inset from each side, in modules.
    */
   private int cellHeight = 12;

   public MultilineTextLayout(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings captionText, TextEngine encoding) {
      super(settings, baseText, displayText, captionText, encoding);
   }

   @Override
   public void drawLayout(Graphics2 graphics, Point2 start, LayoutContext layout) {
      // A copy goes to the superclass; the rules below are placed from the original start.
      super.drawLayout(graphics, start.copy(), layout);
      int top = start.getY();
      CaptionMetrics metrics = this.textPainter.measure(layout.getLabel().getScaledWidth(), layout.getLabel().getFontUnit());
      if (this.options.getLocation() == CodeLocation.ABOVE) {
         top += metrics.getTextSize().getHeight();
      }

      Shape2 geometry = graphics.createShape(layout.getBarcode().getBarColor());

      // The shape is disposed in the finally block even when a drawRect call throws.
      try {
         int width = layout.getLabel().getScaledWidth() - layout.getLabel().getTotalPadding();
         graphics.drawRect(geometry, new RectangleF((float)(1 + start.getX()), (float)top, (float)(width - 1), (float)layout.getBarcode().getModuleWidth()));
         // Inset is floor(moduleWidth * 12 * scale): moduleWidth 2 at scale 1 gives 24, so each
         // separator starts 24 units in and is width - 48 wide.
         int headerY = (int)MathHelper.floor((float)(layout.getBarcode().getModuleWidth() * this.cellHeight) * layout.getLabel().getScale());

         // separator lines between the text rows
         for(int i = 0; i + 1 < layout.getElement().getValues().length; ++i) {
            top += layout.getElement().getValues()[i];
            // Each separator fills the last module of its row, ending at that row's lower edge.
            graphics.drawRect(geometry, new RectangleF((float)(start.getX() + headerY), (float)(top - layout.getBarcode().getModuleWidth()), (float)(width - headerY * 2), (float)layout.getBarcode().getModuleWidth()));
         }

         top += layout.getElement().getValues()[layout.getElement().getValues().length - 1];
         graphics.drawRect(geometry, new RectangleF((float)(1 + start.getX()), (float)(top - layout.getBarcode().getModuleWidth()), (float)(width - 1), (float)layout.getBarcode().getModuleWidth()));
      } finally {
         if (geometry != null) {
            geometry.dispose();
         }

      }

   }

   @Override
   protected int[] computeModuleSizes(int packet, int vertical, AutoSizeMode autoSize) {
      int moduleHeight = packet;
      int lines = 1;
      int textHeight = (int)MathHelper.roundToEven((float)packet * this.context.getRotationSettings().getAspectRatio());
      char[] pipe = StringUtil.toCharArray(this.data);

      // Data with two newline characters gives 3 rows.
      for(char c : pipe) {
         if (c == '\n') {
            ++lines;
         }
      }

      if (autoSize != AutoSizeMode.NONE) {
         // Auto-sizing fits the text rows plus lines + 1 module rows into vertical: 100 with
         // packet 2 and 3 lines gives (100 - 8) / 3 = 30.
         textHeight = (vertical - (lines + 1) * moduleHeight) / lines;
      }

      int[] heights = new int[lines];
      // The first row also carries the top bar, so that example gives 34, 32 and 32, for 98 in
      // total; interpolation then adds 1 to each of the first two rows.
      heights[0] = textHeight + 2 * moduleHeight;

      for(int i = 1; i < lines; ++i) {
         heights[i] = textHeight + moduleHeight;
      }

      if (autoSize == AutoSizeMode.INTERPOLATION) {
         int total = 0;

         for(int i = 0; i < heights.length; ++i) {
            total += heights[i];
         }

         // spread the remaining height over the rows one unit at a time
         int i = 0;

         for(int more = vertical - total; more > 0; --more) {
            heights[i % heights.length]++;
            ++i;
         }
      }

      return heights;
   }
}
