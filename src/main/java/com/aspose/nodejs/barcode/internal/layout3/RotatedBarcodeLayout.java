/*
 * Draws the same data as four symbols around a box: one upright, one turned 180 degrees, and two
 * turned 90 and -90 degrees, plus an optional centre symbol built from the patch code.
 * createLayoutSized does no fitting and only records the given width and height so that drawLayout
 * can split that box. drawLayout builds two PlainBarcodeLayout objects sized with NEAREST and
 * draws each one twice under rotations of the shared graphics. The caption location in the shared
 * text style is changed during drawing and restored at the end.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.symbology.QrEncoder;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.BarWidthCalculator;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.factory.LayoutElement;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.QrSettings;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

public class RotatedBarcodeLayout extends BarcodeLayoutBase2 {
	public RotatedBarcodeLayout(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			TextEngine drawer) {
		super(context, data, displayText, options, drawer);
	}

	@Override
	public void drawLayout(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		// Both values come from createLayoutSized, so they are the full box that was passed there.
		int labelWidth = layoutContext.getLabel().getCumulativeWidth();
		int height = layoutContext.getElement().getMaxValue();

		int codeWidth = BarWidthCalculator.measureTotal(this.data, layoutContext.getBarcode());
		int widthSplit = layoutContext.getBarcode().getModuleWidth() * 3;

		// The height left for each copy is the full height minus codeWidth and the module width * 3. For
		// example, max 200, codeWidth 50 and module width 2 give bcHeight 144. createLayoutSized
		// throws BarCodeException if this or textHeight is not positive.
		int bcHeight = layoutContext.getElement().getMaxValue() - codeWidth - widthSplit;
		int textHeight = labelWidth - codeWidth - widthSplit;
		CodeLocation location = this.context.getTextStyle().getLocation();
		// The location is set to NONE so the copies draw no caption text. It is put back just
		// before the centre symbol is drawn, and always when drawing ends.
		this.context.getTextStyle().setLocation(CodeLocation.NONE);
		try {
		PlainBarcodeLayout uprightBars = new PlainBarcodeLayout(this.context, this.data, this.displayText, this.options,
				this.drawer);
		LayoutContext bcLayout = uprightBars.createLayoutSized(layoutContext.getBarcode(), codeWidth + 1, bcHeight,
				AutoSizeMode.NEAREST);
		// The side copies are fitted to textHeight, which is derived like bcHeight but from the
		// label width instead of the height.
		PlainBarcodeLayout sideBars = new PlainBarcodeLayout(this.context, this.data, this.displayText, this.options,
				this.drawer);
		LayoutContext textLayout = sideBars.createLayoutSized(layoutContext.getBarcode(), codeWidth + 1, textHeight,
				AutoSizeMode.NEAREST);

		// draw upright and rotated by 180 degrees
		uprightBars.drawLayout(graphics, position, bcLayout);
		// Each rotation is made about the surface centre by moving there, rotating and moving
		// back. The same three steps with the opposite angle follow each draw, so the next copy
		// starts unrotated.
		graphics.moveTo(graphics.getSize().getWidth() / 2f, graphics.getSize().getHeight() / 2f);

		graphics.setRotation(180f);
		graphics.moveTo(-graphics.getSize().getWidth() / 2f, -graphics.getSize().getHeight() / 2f);

		// Under 180 degrees the box mirrors through the centre; for example, surface width 400, x
		// 10 and label width 380 give x 10 again.
		uprightBars.drawLayout(graphics, new Point2(graphics.getSize().getWidth() - position.getX() -
				labelWidth, graphics.getSize().getHeight() - position.getY() -
						height),
				bcLayout);
		graphics.moveTo(graphics.getSize().getWidth() / 2f, graphics.getSize().getHeight() / 2f);
		graphics.setRotation(-180f);
		graphics.moveTo(-graphics.getSize().getWidth() / 2f, -graphics.getSize().getHeight() / 2f);

		// draw rotated by 90 degrees
		int offset = (graphics.getSize().getHeight() - graphics.getSize().getWidth()) / 2;

		graphics.moveTo(graphics.getSize().getWidth() / 2f, graphics.getSize().getHeight() / 2f);
		graphics.setRotation(90f);
		graphics.moveTo(-graphics.getSize().getWidth() / 2f, -graphics.getSize().getHeight() / 2f);
		sideBars.drawLayout(graphics, new Point2(position.getY() - offset, graphics.getSize().getWidth() - position.getX() -
				labelWidth + offset),
				textLayout);

		graphics.moveTo(graphics.getSize().getWidth() / 2f, graphics.getSize().getHeight() / 2f);
		graphics.setRotation(-90f);
		graphics.moveTo(-graphics.getSize().getWidth() / 2f, -graphics.getSize().getHeight() / 2f);

		// draw rotated by -90 degrees
		graphics.moveTo(graphics.getSize().getWidth() / 2f, graphics.getSize().getHeight() / 2f);
		graphics.setRotation(-90f);
		graphics.moveTo(-graphics.getSize().getWidth() / 2f, -graphics.getSize().getHeight() / 2f);
		sideBars.drawLayout(graphics, new Point2(graphics.getSize().getHeight() - position.getY() -
				height - offset, position.getX() + offset),
				textLayout);

		graphics.moveTo(graphics.getSize().getWidth() / 2f, graphics.getSize().getHeight() / 2f);
		graphics.setRotation(90f);
		graphics.moveTo(-graphics.getSize().getWidth() / 2f, -graphics.getSize().getHeight() / 2f);

		// draw the caption symbol in the centre
		if (!StringUtil.isNullOrEmpty(this.context.getSymbolStyle().getPatchCode())) {
			this.context.getTextStyle().setLocation(location);
			drawCaption(graphics, position, layoutContext);
		}
		} finally {
			this.context.getTextStyle().setLocation(location);
		}
	}

	/**
	 * Settings for the centre symbol are copied from the context on each call. The encoder's code
	 * text is shown when it is non-empty; otherwise the raw patch code is shown.
	 */
	private void drawCaption(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		QrSettings qrOptions = new QrSettings();
		qrOptions.setSymbology(context.getEncodeType());
		qrOptions.setValidationEnabled(context.isWrapText());
		qrOptions.setChecksumAlwaysShown(context.isTextEnabled());
		qrOptions.setChecksumMode(context.getChecksumMode());
		qrOptions.setEciEncoding(context.getMargins().getQuietZone());
		qrOptions.setEncodeMode(context.getMargins().getEncodeMode());
		qrOptions.setEncodeType(context.getMargins().getEncodeType());
		qrOptions.setErrorLevel(context.getMargins().getErrorLevel());
		qrOptions.setVersion(context.getMargins().getVersion());
		qrOptions.setStructuredAppend(context.getMargins().getStructuredAppend());
		QrEncoder qrEncoder = new QrEncoder(qrOptions);
		String data = qrEncoder.encode(context.getSymbolStyle().getPatchCode());
		String displayText = !StringUtil.isNullOrEmpty(qrEncoder.getCodetext()) ? qrEncoder.getCodetext()
				: context.getSymbolStyle().getPatchCode();
		SegmentedBarcodeLayout centerSymbol = new SegmentedBarcodeLayout(this.context, data, displayText, this.options,
				this.drawer);
		// The centre symbol is sized by createLayout with the fixed value 7, not fitted to the
		// box, and then centred. For example, box width 300 and symbol width 100 at x 0 give x
		// 100.
		LayoutContext textLayout = centerSymbol
				.createLayout(new BarcodeLayout(this.context, 7));
		centerSymbol.drawLayout(graphics, new Point2(
				position.getX() + layoutContext.getLabel().getCumulativeWidth() / 2 -
						textLayout.getLabel().getCumulativeWidth() / 2,
				position.getY() + layoutContext.getElement().getMaxValue() / 2 -
						textLayout.getElement().getMaxValue() / 2),
				textLayout);
	}

	@Override
	public LayoutContext createLayoutSized(BarcodeLayout layout, int width, int height, AutoSizeMode mode) {
		if (width <= 0 || height <= 0) {
			throw new BarCodeException("Can't render barcode: not enough space");
		}

		// Only records the box with zero spacing; the width and height become the label width and
		// the element maximum that drawLayout reads.
		LayoutContext layoutContext = new LayoutContext(layout, mode);

		layoutContext.setVerticalSpace(0);
		layoutContext.setHorizontalSpace(0);
		layoutContext.setLabel(new LabelBox(width));
		layoutContext.setElement(new LayoutElement(height));

		return layoutContext;
	}
}
