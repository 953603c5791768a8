/*
 * Base for layouts that draw bars with caption text placed in spans that subclasses supply through
 * computeSegments, plus an optional second symbol to the right. createLabel measures the bar
 * width, picks a font unit and records the caption paddings, nesting the child's label and
 * widening the right padding by the symbol width. drawLayout draws the bars in scaled coordinates,
 * restores unscaled drawing, places the caption with drawText, then draws the child layout beside
 * the first.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.nodejs.barcode.internal.caption.CaptionMetrics;
import com.aspose.nodejs.barcode.internal.caption.CaptionSpan;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.BarWidthCalculator;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.factory.LayoutFactory;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.SvgCanvas;

abstract class BarcodeLayoutBase extends CompositeBarcodeLayout {
   public BarcodeLayoutBase(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings caption, String additionalText, String additionalDisplay, com.aspose.barcode.generation.CaptionSettings supplement, TextEngine encoding) {
      super(settings, baseText, displayText, caption, additionalText, additionalDisplay, supplement, encoding);
      // Margin is set to 0 pixels after the superclass constructor has run, overriding whatever
      // the settings held.
      this.options.getMargin().setPixels(0.0f);
   }

   public BarcodeLayoutBase(com.aspose.barcode.generation.BarcodeSettings settings, String baseText, String displayText, com.aspose.barcode.generation.CaptionSettings caption, String additionalText, String additionalDisplay, com.aspose.barcode.generation.CaptionSettings supplement, TextEngine encoding, com.aspose.barcode.generation.EncodeType symbology) {
      super(settings, baseText, displayText, caption, additionalText, additionalDisplay, supplement, encoding, symbology);
      this.options.getMargin().setPixels(0.0f);
   }

   @Override
   public void drawLayout(Graphics2 graphics, Point2 start, LayoutContext layout) {
      // SVG output gets the scale through a translate call on SvgCanvas and other canvases through
      // setScale; the matching undo follows the bar drawing.
      if (TypeUtil.isInstanceOf(graphics, SvgCanvas.class)) {
         TypeUtil.<SvgCanvas>castTo(graphics, SvgCanvas.class).translate(layout.getLabel().getScale(), 1.0f);
      } else {
         graphics.setScale(layout.getLabel().getScale());
      }

      int top = start.getY();
      CaptionMetrics metrics = this.textPainter.measure(layout.getLabel().getScaledWidth(), layout.getLabel().getFontUnit());
      if (this.options.getLocation() == CodeLocation.ABOVE) {
         // With the caption above, the bars start lower by the measured text height.
         top += metrics.getTextSize().getHeight();
      }

      int[] heights = layout.getElement().getValues();
      // The bars are drawn in scaled coordinates, so the x offset is divided by the scale and
      // rounded up: start x 10, left offset 5 and scale 1.5 give ceil(15 / 1.5) = 10.
      Size size = BarWidthCalculator.drawBarcode(graphics, new Point2((int)MathHelper.ceiling((double)((float)(start.getX() + metrics.getLeftOffset()) / layout.getLabel().getScale())), top), this.data, layout.getBarcode(), heights).copy();
      // Undoing the scale here keeps the caption drawn by drawText at unscaled size; closeGroup
      // pairs with the earlier translate call for SVG.
      if (TypeUtil.isInstanceOf(graphics, SvgCanvas.class)) {
         TypeUtil.<SvgCanvas>castTo(graphics, SvgCanvas.class).closeGroup();
      } else {
         graphics.setScale(1.0f);
      }

      this.drawText(graphics, start.copy(), layout);
      if (!StringUtil.isNullOrEmpty(this.childText)) {
         // the child symbol is drawn to the right of this one
         int shift = start.getX() + (int)MathHelper.roundToEven(size.getWidth() * layout.getLabel().getScale()) + metrics.getLeftOffset() + metrics.getRightOffset() + com.aspose.barcode.generation.BarcodeSettingsAccessors.getSymbolWidth(this.context);
         // Bar width 100 at scale 1.5, offsets 5 and 5 and symbol width 10 put the child at start
         // x + 150 + 10 + 10 = start x + 170.
         LayoutFactory secondFactory = this.createChildLayout();
         secondFactory.drawLayout(graphics, new Point2(shift, start.getY()), layout);
      }
   }

   @Override
   protected void drawText(Graphics2 graphics, Point2 start, LayoutContext layout) {
      CaptionMetrics metrics = this.textPainter.measure(layout.getLabel().getScaledWidth(), layout.getLabel().getFontUnit());
      this.textPainter.setFontUnit(layout.getLabel().getFontUnit());
      this.textPainter.draw(graphics, new Rect(start.getX() + metrics.getLeftOffset(), start.getY(), layout.getLabel().getScaledWidth(), layout.getElement().getValue()), this.computeSegments(layout));
   }

   @Override
   public LabelBox createLabel(BarcodeLayout barcode, AutoSizeMode autoSize, int height) {
      LabelBox label = new LabelBox();
      int width = BarWidthCalculator.measureTotal(this.data, barcode);
      // Font size is capped at 40% of the available height, so height 100 passes 40.
      label.setFontUnit(this.createFontUnit(barcode.getModuleWidth(), width, (int)((float)height * 0.4f)));
      CaptionMetrics metrics = this.textPainter.measure(width, label.getFontUnit());
      label.setBaseWidth(width);
      label.setLeftPadding(metrics.getLeftOffset());
      label.setRightPadding(metrics.getRightOffset());
      LayoutFactory childLayout = this.createChildLayout();
      // A subclass that returns null here gets a label with no nested child and no extra right
      // padding.
      if (childLayout != null) {
         LabelBox childLabel = childLayout.createLabel(barcode, autoSize, height);
         label.setParent(childLabel);
         label.setRightPadding(label.getRightPadding() + com.aspose.barcode.generation.BarcodeSettingsAccessors.getSymbolWidth(this.context));
      }

      return label;
   }

   protected abstract CaptionSpan[] computeSegments(LayoutContext context);
}
