/*
 * Computes the size of a one-dimensional symbol with its caption and draws it, optionally followed
 * by a child symbol to its right. Sizing runs in two passes that must happen in order. createLabel
 * fixes the horizontal data (base width, font, padding), and createElement then reads that label
 * to fix the heights. Both passes recurse into the layout returned by createChildLayout and link
 * the results through getParent. createLayout runs the passes once at the given module width,
 * createLayoutSized searches for a module width that fits a box, and drawLayout paints bars,
 * caption and child from the resulting LayoutContext.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.BarWidthCalculator;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.factory.LayoutElement;
import com.aspose.nodejs.barcode.internal.factory.LayoutFactory;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.SvgCanvas;
import com.aspose.nodejs.barcode.internal.layout2.SymbologySettings;
import com.aspose.nodejs.barcode.internal.layout2.SymbologySettingsFactory;
import com.aspose.nodejs.barcode.internal.caption.CaptionMetrics;
import com.aspose.nodejs.barcode.internal.text.TextPainter;

/**
 * Layout for common symbologies. Does not supports children components except
 * by inherited classes.
 */
public class BarcodeLayoutBase2 implements LayoutFactory {
	protected final BarcodeSettings context;
	protected final String data;
	protected String displayText;
	protected final SymbologySettings scaleMetrics;
	protected final TextPainter textPainter;
	protected final CaptionSettings options;
	protected final TextEngine drawer;
	/**
	 * Lower bound in pixels for an auto-fitted caption font in createFontUnit; a font in MANUAL
	 * mode is returned without this clamp.
	 */
	protected final static int defaultFontSize = 8;

	public BarcodeLayoutBase2(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			TextEngine drawer) {
		this(context, data, displayText, options, drawer, context.getEncodeType());
	}

	/**
	 * Metrics and the text painter are keyed by the symbology argument, not the settings' encode
	 * type, so data can be measured and captioned as another symbology while sharing the same
	 * settings. scaleMetrics must be built before textPainter, which takes it.
	 */
	public BarcodeLayoutBase2(BarcodeSettings context, String data, String displayText, CaptionSettings options,
			TextEngine drawer, EncodeType symbology) {
		this.context = context;
		this.data = data;
		this.displayText = displayText;
		this.drawer = drawer;

		this.scaleMetrics = SymbologySettingsFactory.create(symbology);
		this.textPainter = new TextPainter(drawer, displayText, options, this.scaleMetrics);

		this.options = options;
	}

	/**
	 * Returns the module-size entries that BarWidthCalculator measures and draws with. The base
	 * form has a single entry equal to the space argument and ignores the width and mode;
	 * SegmentedBarcodeLayout overrides it to split the space.
	 */
	protected int[] computeModuleSizes(int width, int space, AutoSizeMode mode) {
		return new int[] { space };
	}

	@Override
	public void drawLayout(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		// Bars are drawn at label scale. An SVG canvas opens a transformed group that closeGroup
		// below must close; other canvases get a scale that is reset to 1.0 after the bars, so the
		// caption and the child are drawn unscaled.
		if (TypeUtil.isInstance(graphics, SvgCanvas.class)) {
			TypeUtil.cast(graphics, SvgCanvas.class)
					.translate(layoutContext.getLabel().getScale(), 1.0f);
		} else {
			graphics.setScale(layoutContext.getLabel().getScale());
		}

		int height = position.getY();
		CaptionMetrics metrics = this.textPainter.measure(layoutContext.getLabel().getScaledWidth(),
				layoutContext.getLabel().getFontUnit());
		if (this.options.getLocation() == CodeLocation.ABOVE) {
			height += metrics.getSize().getHeight();
		}

		// The x position is divided by the scale and rounded because the canvas is already scaled;
		// for example, x 30 at scale 1.5 gives 20.
		Size bcSize = BarWidthCalculator
				.drawBarcode(graphics,
						new Point2((int) MathHelper.round(position.getX() / layoutContext.getLabel().getScale(), (short) 1), height),
						this.data,
						layoutContext.getBarcode(),
						layoutContext.getElement().getValues())
				.copy();

		if (TypeUtil.isInstance(graphics, SvgCanvas.class)) {
			TypeUtil.cast(graphics, SvgCanvas.class).closeGroup();
		} else {
			graphics.setScale(1.0f);
		}

		this.drawText(graphics, position.copy(), layoutContext);

		LayoutFactory child = createChildLayout();
		if (child != null) {
			// The child starts after the scaled bar width, the caption's side offsets and a gap of
			// the symbol width, the same gap that createLabel adds to the right padding.
			int x = position.getX()
					+ (int) MathHelper.round(bcSize.getWidth() * layoutContext.getLabel().getScale(), (short) 1)
					+ metrics.getLeftOffset()
					+ metrics.getRightOffset()
					+ com.aspose.barcode.generation.BarcodeSettingsAccessors.getSymbolWidth(this.context);

			child.drawLayout(graphics, new Point2(x, position.getY()), layoutContext);
		}
	}

	@Override
	public LabelBox createLabel(BarcodeLayout layout, AutoSizeMode mode, int available) {
		LabelBox label = new LabelBox();

		// The bar width at the current module width becomes the label's base width and the width
		// the caption font is fitted into. The font height is capped at 40 percent of the
		// available space, so 140 allows 56.
		int textAdd = BarWidthCalculator.measureTotal(this.data, layout);

		label.setFontUnit(this.createFontUnit(layout.getModuleWidth(), textAdd, (int) (available * 0.4f)));
		label.setBaseWidth(textAdd);

		LayoutFactory child = this.createChildLayout();
		if (child != null) {
			// The child's label is attached to this label as its parent, and the extra right
			// padding reserves the gap that drawLayout leaves before the child.
			label.setParent(child.createLabel(layout, mode, available));
			label.setRightPadding(label.getRightPadding()
					+ com.aspose.barcode.generation.BarcodeSettingsAccessors.getSymbolWidth(this.context));
		}

		return label;
	}

	@Override
	public LayoutElement createElement(BarcodeLayout layout, AutoSizeMode mode, LabelBox label, int available) {
		LayoutElement element = new LayoutElement();

		CaptionMetrics metrics = this.textPainter.measure(label.getScaledWidth(), label.getFontUnit());

		// In NONE the bar height is used. Otherwise the text height is taken from the available
		// space, so the bars and the caption together fit.
		int width = mode == AutoSizeMode.NONE ? layout.getBarHeight() : available - metrics.getSize().getHeight();
		element.setValues(this.computeModuleSizes(layout.getModuleWidth(), width, mode));
		// The element value is the total height: the measured bar height for these module sizes
		// plus the caption height.
		element.setValue(BarWidthCalculator
				.measure(this.data, layout, element.getValues())
				.copy()
				.getHeight()
				+ metrics.getSize().getHeight());

		LayoutFactory child = this.createChildLayout();
		if (child != null) {
			// label.getParent() is the child label built in createLabel, so both passes must see
			// the same child structure.
			element.setParent(child.createElement(layout, mode, label.getParent(), available));
		}

		return element;
	}

	@Override
	public LayoutContext createLayout(BarcodeLayout layout) {
		LayoutContext layoutContext = new LayoutContext(layout, AutoSizeMode.NONE);

		// Label fitting gets 1.4 times the bar height. For example, 100 gives 140. The 0 passed
		// to createElement has no effect in NONE, which uses the bar height.
		int width = (int) (layout.getBarHeight() * 1.4f);

		layoutContext.setLabel(this.createLabel(layout, AutoSizeMode.NONE, width));
		layoutContext.setElement(this.createElement(layout, AutoSizeMode.NONE, layoutContext.getLabel(), 0));

		return layoutContext;
	}

	@Override
	public LayoutContext createLayoutSized(BarcodeLayout layout, int width, int height, AutoSizeMode mode) {
		if (width <= 0 || height <= 0) {
			throw new BarCodeException("Can't render barcode: not enough space");
		}

		// A probe layout at module width 10 measures how many width units the data takes per
		// module. For example, width 220, padding 20 and base width 1000 give 1000 / 10 = 100
		// units, so the module width is 200 / 100 = 2.
		BarcodeLayout bcLayout = new BarcodeLayout(layout, 10);

		LabelBox labelBox = this.createLabel(bcLayout, mode, height);

		int moduleWidth = (int) MathHelper.roundToEven((width - labelBox.getCumulativePadding()) /
				((float) labelBox.getCumulativeBaseWidth() / bcLayout.getModuleWidth()));

		if (moduleWidth <= 0) {
			throw new BarCodeException("Can't render barcode: not enough space");
		}

		bcLayout = new BarcodeLayout(layout, moduleWidth);
		LayoutContext layoutContext = new LayoutContext(bcLayout, mode);
		layoutContext.setLabel(this.createLabel(bcLayout, mode, height));
		layoutContext.setElement(this.createElement(bcLayout, mode, layoutContext.getLabel(), height));

		// Shrinks the module width until the total height fits, rebuilding the label and element
		// each time because both depend on it. The step is the module width minus twice its
		// height-scaled value, at least 1. For example, width 10, height 100 and total 400 give 10
		// * 2 * 100 / 400 = 5, so the next width is 5.
		while (layoutContext.getElement().getMaxValue() > height) {
			// use approximation for doing calculation faster
			moduleWidth -= MathHelper
					.max(1, (moduleWidth - (moduleWidth * 2 * height / layoutContext.getElement().getMaxValue())));

			if (moduleWidth <= 0) {
				throw new BarCodeException("Can't render barcode: not enough space");
			}

			BarcodeLayout newBarcode = new BarcodeLayout(layout, moduleWidth);

			layoutContext = new LayoutContext(newBarcode, mode);
			layoutContext.setLabel(this.createLabel(newBarcode, mode, height));
			layoutContext.setElement(this.createElement(newBarcode, mode, layoutContext.getLabel(), height));
		}

		// INTERPOLATION stretches the symbol to fill the width with a fractional scale, and the
		// child label gets the same scale. For example, width 310, padding 10 and base width 200
		// give 1.5.
		if (mode == AutoSizeMode.INTERPOLATION) {
			layoutContext.getLabel()
					.setScale((float) (width - layoutContext.getLabel().getCumulativePadding()) /
							layoutContext.getLabel().getCumulativeBaseWidth());

			if (layoutContext.getLabel().getParent() != null) {
				layoutContext.getLabel().getParent().setScale(layoutContext.getLabel().getScale());
			}
		}

		if (mode == AutoSizeMode.NEAREST) {
			layoutContext.setHorizontalSpace((height - layoutContext.getElement().getMaxValue()) / 2);
			layoutContext.setVerticalSpace((width - layoutContext.getLabel().getCumulativeWidth()) / 2);
		}

		return layoutContext;
	}

	/**
	 * The first argument times the metric digit count gives an upper size, and the fitted size is
	 * clamped between defaultFontSize and that value. For example, 2 and 12 digits give 24; with
	 * height 56 the cap stays 24, a fitted size of 5 becomes 8, and 18 stays 18.
	 */
	protected FontUnit createFontUnit(int rotation, int width, int height) {
		FontUnit fontUnit = FontUnitFactory.copy(this.context.getTextStyle().getFont());

		if (this.context.getTextStyle().getFontMode() == FontMode.MANUAL) {
			return fontUnit; // return custom font
		}

		int digitSize = rotation * this.scaleMetrics.getDigits();
		int maxSize = MathHelper.min(digitSize, height);

		int newSize = this.textPainter.fitSize(width, maxSize);

		fontUnit.getSize()
				.setPixels(MathHelper.max(defaultFontSize,
						MathHelper.min(digitSize, newSize)));

		return fontUnit;
	}

	protected void drawText(Graphics2 graphics, Point2 position, LayoutContext layoutContext) {
		this.textPainter.setFontUnit(layoutContext.getLabel().getFontUnit());
		this.textPainter.draw(graphics,
				new Rect(position.getX(), position.getY(), layoutContext.getLabel().getScaledWidth(),
						layoutContext.getElement().getValue()));
	}

	/**
	 * Returns the layout drawn to the right of this one, or null for none. It is called afresh in
	 * createLabel, createElement and drawLayout, so an override must return matching layouts each
	 * time.
	 */
	protected LayoutFactory createChildLayout() {
		return null;
	}
}
