/*
 * Sizes and rules one row per line of data, like a multi-line text layout, but adds left and right
 * quiet zones taken from the additional text settings. createLabel widens the base width by both
 * zones. drawLayout shifts the bars right by the left zone; the outer rules span both zones, while
 * the separators stay inside them. drawLayout stores the unshifted start in drawingPosition, and
 * drawText uses that stored point instead of the one it is given, so the caption is laid out from
 * the outer edge.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.Shape2;

public class SegmentedTextLayout extends BarcodeLayoutBase2 {
   private final int leftMargin;
   private final int rightMargin;
   private Point2 drawingPosition;

   public SegmentedTextLayout(com.aspose.barcode.generation.BarcodeSettings settings, String data, String displayText, com.aspose.barcode.generation.CaptionSettings caption, TextEngine encoding) {
      super(settings, data, displayText, caption, encoding);
      this.leftMargin = settings.getAdditionalTextSettings().getQuietZoneLeft();
      this.rightMargin = settings.getAdditionalTextSettings().getQuietZoneRight();
   }

   @Override
   public LabelBox createLabel(BarcodeLayout layout, AutoSizeMode autoSize, int maxHeight) {
      LabelBox label = super.createLabel(layout, autoSize, maxHeight);
      // Quiet zones are counted in modules: module width 2, scale 1 and zones of 10 and 10 add 40
      // to the base width.
      label.setBaseWidth(label.getBaseWidth() + Math.round((float)layout.getModuleWidth() * label.getScale() * (float)(this.leftMargin + this.rightMargin)));
      return label;
   }

   @Override
   public void drawLayout(Graphics2 graphics, Point2 start, LayoutContext layout) {
      // This must be set before super.drawLayout, since drawText reads it instead of its own
      // start.
      this.drawingPosition = start;
      // The bars start left zone * moduleWidth * scale to the right, so 10 * 2 * 1 gives 20.
      super.drawLayout(graphics, new Point2(start.getX() + Math.round((float)(layout.getBarcode().getModuleWidth() * this.leftMargin) * layout.getLabel().getScale()), start.getY()), layout);
      int top = start.getY();
      if (this.options.getLocation() == CodeLocation.ABOVE) {
         top += this.textPainter.measure(layout.getLabel().getScaledWidth(), layout.getLabel().getFontUnit()).getTextSize().getHeight();
      }

      Shape2 geometry = graphics.createShape(layout.getBarcode().getBarColor());
      // width excludes both zones; the outer rules add them back to cover the whole scaled width.
      int width = layout.getLabel().getScaledWidth() - Math.round((float)layout.getBarcode().getModuleWidth() * layout.getLabel().getScale() * (float)(this.leftMargin + this.rightMargin));
      // Separators start half a module past the left zone, rounded: moduleWidth 2 gives 1 and 3
      // gives 2.
      float midHeight = (float)Math.round((float)layout.getBarcode().getModuleWidth() / 2.0F);
      graphics.drawRect(geometry, new RectangleF((float)start.getX(), (float)top, (float)width + (float)layout.getBarcode().getModuleWidth() * layout.getLabel().getScale() * (float)(this.leftMargin + this.rightMargin), (float)layout.getBarcode().getModuleWidth()));
      int[] heights = layout.getElement().getValues();

      for(int i = 0; i + 1 < heights.length; ++i) {
         top += heights[i];
         graphics.drawRect(geometry, new RectangleF((float)start.getX() + layout.getBarcode().getModuleWidth() * layout.getLabel().getScale() * (float)this.leftMargin + midHeight, (float)(top - layout.getBarcode().getModuleWidth()), (float)(width - layout.getBarcode().getModuleWidth() - 1), (float)layout.getBarcode().getModuleWidth()));
      }

      top += heights[heights.length - 1];
      graphics.drawRect(geometry, new RectangleF((float)start.getX(), (float)(top - layout.getBarcode().getModuleWidth()), (float)width + (float)layout.getBarcode().getModuleWidth() * layout.getLabel().getScale() * (float)(this.leftMargin + this.rightMargin), (float)layout.getBarcode().getModuleWidth()));
   }

   @Override
   protected void drawText(Graphics2 graphics, Point2 start, LayoutContext layout) {
      // Before the first drawLayout call, drawingPosition is null.
      super.drawText(graphics, this.drawingPosition, layout);
   }

   @Override
   protected int[] computeModuleSizes(int packet, int vertical, AutoSizeMode autoSize) {
      int moduleHeight = packet;
      int lines = 1;
      char[] n = this.data.toCharArray();

      for(char c : n) {
         if (c == '\n') {
            ++lines;
         }
      }

      // The default text height uses Math.round and the aspect ratio from the additional text
      // settings.
      int textHeight = Math.round((float)packet * this.context.getAdditionalTextSettings().getAspectRatio());
      if (autoSize != AutoSizeMode.NONE) {
         // The text rows plus lines + 1 module rows share vertical, as in the multi-line sizing.
         textHeight = (vertical - (lines + 1) * moduleHeight) / lines;
      }

      int[] heights = new int[lines];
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
