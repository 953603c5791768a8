package com.aspose.nodejs.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessors;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.MarginSettings;
import com.aspose.barcode.generation.Measurement;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.layout3.Painter;

/**
 * The pixel sizes one bar pattern is drawn with, taken from the barcode settings: the narrow
 * module width, the wide module width, the bar height, the postal short bar height and the bar
 * width reduction, with the bar and background colours. Copying with another module width keeps everything else, so a layout can be
 * measured at a trial width and then sized.
 */
public class BarcodeLayout {
	private final BarcodeSettings settings;
	private final float scale;
	private final int moduleWidth;
	private EncodeType symbology;
	private Painter caption;

	public BarcodeLayout(BarcodeSettings settings, float scale) {
		this.settings = settings;
		this.scale = scale;
		this.moduleWidth = Math.max(1, pixels(settings.getCaptionAbove()));
		this.symbology = settings.getEncodeType();
	}

	public BarcodeLayout(BarcodeLayout layout, int moduleWidth) {
		this.settings = layout.settings;
		this.scale = layout.scale;
		this.moduleWidth = moduleWidth;
		this.symbology = layout.symbology;
		this.caption = layout.caption;
	}

	private static int pixels(Measurement value) {
		return value == null ? 0 : Math.round(value.getPixels());
	}

	public BarcodeSettings getSettings() {
		return this.settings;
	}

	public float getScale() {
		return this.scale;
	}

	/** The symbology the pattern is drawn as; a composite switches it for each of its parts. */
	public EncodeType getSymbology() {
		return this.symbology;
	}

	public void setSymbology(EncodeType symbology) {
		this.symbology = symbology;
	}

	/** The narrow module width in pixels. */
	public int getModuleWidth() {
		return this.moduleWidth;
	}

	/** The wide module width in pixels: the narrow width times the wide-to-narrow ratio. */
	public int getWideModuleWidth() {
		return Math.round(this.moduleWidth * this.settings.getWideNarrowRatio());
	}

	/** The bar height in pixels. */
	public int getBarHeight() {
		return pixels(this.settings.getCaptionBelow());
	}

	/** The short bar height of the postal symbologies in pixels; 0 lets the drawing pick it. */
	public int getShortBarHeight() {
		EncodeType type = getSymbology();
		if (type == BarcodeType.POSTNET || type == BarcodeType.PLANET) {
			return pixels(this.settings.getBarStyle().getBar());
		}
		if (type == BarcodeType.AUSTRALIA_POST) {
			return pixels(this.settings.getFontSettings().getDimension());
		}
		return 0;
	}

	/** The bar width reduction in pixels. */
	public int getBarWidthReduction() {
		return pixels(this.settings.getCaptionRight());
	}

	/** False draws each module as a dot instead of a filled bar. */
	public boolean isFilledBars() {
		return this.settings.isDrawBorder();
	}

	/** The bar colour. */
	public Color2 getBarColor() {
		return Color2.fromColor(this.settings.getBackColor());
	}

	/** The background colour. */
	public Color2 getBackColor() {
		return Color2.fromColor(BarcodeSettingsAccessors.getForeColor(this.settings));
	}

	/** The CMYK bar colour, or null. */
	public MarginSettings getForeground() {
		return BarcodeSettingsAccessors.getBackgroundPalette(this.settings);
	}

	/** The CMYK background colour, or null. */
	public MarginSettings getBackground() {
		return BarcodeSettingsAccessors.getForegroundPalette(this.settings);
	}

	/** Drawn over the finished pattern, or null. */
	public Painter getCaption() {
		return this.caption;
	}

	public void setCaption(Painter caption) {
		this.caption = caption;
	}
}
