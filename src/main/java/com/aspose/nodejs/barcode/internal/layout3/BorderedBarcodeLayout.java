/*
 * Wraps the base symbol in quiet zones and an optional border made of bars or a frame. The
 * constructor turns the border type and bar thickness into extra width and height. createLabel
 * adds the quiet zones and side padding, and createElement reserves the border height. drawLayout
 * shifts the bars inward, lets the base class draw them, and then paints the border. It also
 * records the unshifted position, so the overriding drawText puts the caption at the outer origin
 * instead of the shifted one.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.factory.LayoutElement;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.Shape2;
import com.aspose.nodejs.barcode.internal.caption.CaptionMetrics;

public class BorderedBarcodeLayout extends BarcodeLayoutBase2 {
	/**
	 * Quiet-zone coefficient from the line settings, counted in modules per side: it is added
	 * twice to the base width and once to the left offset when drawing.
	 */
	private final int moduleWidth;
	/**
	 * FRAME and FRAME_OUT add twice the bar thickness to the width, and BAR_OUT and FRAME_OUT add
	 * it to the height; for example, FRAME_OUT with thickness 3 gives 6 for both.
	 */
	private int borderPaddingX = 0;
	private int borderPaddingY = 0;
	/**
	 * Written by drawLayout and read by drawText within the same draw, so drawText relies on
	 * drawLayout having stored a position first.
	 */
	private Point2 savedPosition = new Point2();

	public BorderedBarcodeLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			TextEngine drawer) {
		super(context, data, displayText, options, drawer);

		moduleWidth = context.getLineSettings().getQuietZoneCoef();

		// calculate padding for borders
		if (context.getLineSettings().getBorderType() != ITF14BorderType.NONE && MeasurementFactory.toPixels(context.getLineSettings().getBar()) != 0) {
			this.borderPaddingX += (context.getLineSettings().getBorderType() == ITF14BorderType.FRAME || context.getLineSettings().getBorderType() == ITF14BorderType.FRAME_OUT ? MeasurementFactory.toPixels(context.getLineSettings().getBar()) * 2 : 0);
			this.borderPaddingY += (context.getLineSettings().getBorderType() == ITF14BorderType.BAR_OUT || context.getLineSettings().getBorderType() == ITF14BorderType.FRAME_OUT ? MeasurementFactory.toPixels(context.getLineSettings().getBar()) * 2 : 0);
		}
	}

	@Override
	public void drawLayout(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		position.copyTo(this.savedPosition);

		// Bars start after half the side border and the quiet zone scaled to the label; for
		// example, module width 2, coefficient 10 and scale 1.5 add 30.
		int x = position.getX() + this.borderPaddingX / 2 +
				(int) MathHelper
						.round(layoutContext.getBarcode().getModuleWidth() * this.moduleWidth * layoutContext.getLabel().getScale(), (short) 1);
		// draw the barcode itself
		super.drawLayout(graphics, new Point2(x, position.getY() + this.borderPaddingY / 2), layoutContext);

		// draw border
		this.drawBorder(graphics, position.copy(), layoutContext);
	}

	@Override
	public LabelBox createLabel(BarcodeLayout layout, AutoSizeMode mode, int available) {
		LabelBox label = super.createLabel(layout, mode, available);

		label.setBaseWidth(label.getBaseWidth() + layout.getModuleWidth() * this.moduleWidth * 2);

		// add the border width to the padding
		if (context.getLineSettings().getBorderType() != ITF14BorderType.NONE && MeasurementFactory.toPixels(context.getLineSettings().getBar()) > 0) {
			// These replace, rather than add to, any padding already set by the base class.
			label.setLeftPadding(this.borderPaddingX / 2);
			label.setRightPadding(this.borderPaddingX / 2);
		}

		return label;
	}

	@Override
	public LayoutElement createElement(BarcodeLayout layout, AutoSizeMode mode, LabelBox label, int available) {
		// The bars get the available space less the vertical border, and the border is added back
		// afterwards so the element value is the full height.
		LayoutElement element = super.createElement(layout, mode, label, available - this.borderPaddingY);

		element.setValue(element.getValue() + this.borderPaddingY);

		return element;
	}

	@Override
	protected void drawText(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		super.drawText(graphics, this.savedPosition.copy(), layoutContext);
	}

	private void drawBorder(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		if (context.getLineSettings().getBorderType() == ITF14BorderType.NONE || MeasurementFactory.toPixels(context.getLineSettings().getBar()) == 0) {
			return;
		}

		// The border starts below a caption drawn above, and its bottom is pulled up by the
		// caption height so that it stays clear of a caption drawn below.
		int top = position.getY();
		LabelBox label = layoutContext.getLabel();
		CaptionMetrics metrics = this.textPainter.measure(label.getScaledWidth(), label.getFontUnit());
		if (this.options.getLocation() == CodeLocation.ABOVE) {
			top += metrics.getSize().getHeight();
		}
		// For BAR and FRAME the bottom bar's thickness is also taken off so that bar lies inside
		// the element. For example, top 0, value 120, caption 20 and FRAME thickness 3 (vertical
		// padding 0) give bottom 97.
		int bottom = (top + layoutContext.getElement().getValue() - this.borderPaddingY / 2 -
				metrics.getSize().getHeight()) -
				(context.getLineSettings().getBorderType() == ITF14BorderType.BAR || context.getLineSettings().getBorderType() == ITF14BorderType.FRAME
						? MeasurementFactory.toPixels(context.getLineSettings().getBar())
						: 0);

		Shape2 shape = graphics.createShape(layoutContext.getBarcode().getBarColor());
		try {
			if (this.context.getLineSettings().getBorderType() == ITF14BorderType.BAR ||
					this.context.getLineSettings().getBorderType() == ITF14BorderType.BAR_OUT) {
				int left = position.getX();

				// top bar
				graphics.drawRect(shape, new RectangleF(left, top, label.getScaledWidth(),
						MeasurementFactory.toPixels(this.context.getLineSettings().getBar())));

				// bottom bar
				graphics.drawRect(shape, new RectangleF(left, bottom, label.getScaledWidth(),
						MeasurementFactory.toPixels(this.context.getLineSettings().getBar())));
			}

			if (this.context.getLineSettings().getBorderType() == ITF14BorderType.FRAME ||
					this.context.getLineSettings().getBorderType() == ITF14BorderType.FRAME_OUT) {
				int left = position.getX();
				int thickness = MeasurementFactory.toPixels(this.context.getLineSettings().getBar());
				// The side bars run from the top down to the lower edge of the bottom bar.
				int height = (bottom - top) +
						MeasurementFactory.toPixels(this.context.getLineSettings().getBar());

				// left bar
				graphics.drawRect(shape, new RectangleF(left, top, thickness, height));

				// right bar
				graphics.drawRect(shape, new RectangleF(left + label.getScaledWidth() - thickness, top, thickness, height));

				// top bar
				graphics.drawRect(shape, new RectangleF(left, top, label.getScaledWidth(),
						MeasurementFactory.toPixels(this.context.getLineSettings().getBar())));

				// bottom bar
				graphics.drawRect(shape, new RectangleF(left, bottom, label.getScaledWidth(),
						MeasurementFactory.toPixels(this.context.getLineSettings().getBar())));
			}
		} finally {
			// The shape is closed even if a draw call throws.
			if (shape != null)
				shape.close();
		}
	}
}
