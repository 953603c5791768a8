/*
 * A Swing label that shows one barcode. It owns a single BarcodeGenerator, forwards each property
 * to that generator's settings, and sets a new icon from the generator on every paint. When
 * auto-size is on, paintComponent first pushes the label's current width and height, scaled by
 * resolution and divided by scale, into the settings. The text, caption and per-type bindings are
 * built once in initGenerator from the same settings objects, with this label as the component
 * they repaint. The needsLayout flag links painting to the setters.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.BarSet;
import com.aspose.barcode.generation.Measurement;
import com.aspose.barcode.generation.MeasurementFactory;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.BorderSettings;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class BarcodeLabel extends JLabel implements BarcodeSource {
	/**
	 * Created once in initGenerator. Every property below reads or writes its settings, so it must
	 * exist before any getter runs.
	 */
	private BarcodeGenerator generator;

	private TextBinding primaryText;
	private TextBinding secondaryText;
	private ParametersBinding specificParams;
	private CaptionBinding captionBinding;
	/**
	 * False until paintComponent has run once. From then on it stays true, because the finally
	 * block sets it even when generation throws.
	 */
	private boolean needsLayout = false;
	/**
	 * Divisor in paintComponent when label pixels are turned into settings values. Its start value
	 * comes from bq.a, and no method in this class assigns it again.
	 */
	private float scale = bq.a;

	/**
	 * initGenerator already sets an icon. The label size is then taken from another generator.d()
	 * image, so the label starts as large as that image.
	 */
	public BarcodeLabel() {
		initGenerator();
		BufferedImage image = generator.d();
		super.setSize(image.getWidth(), image.getHeight());
	}

	/**
	 * Does nothing when disposing is false.
	 */
	protected void releaseGenerator(boolean disposing) {
		if (disposing && generator != null) {
			generator.e();
		}
	}

	/**
	 * The bindings must come after the generator exists, because each one takes a settings object
	 * from it. The icon is set last, after the settings call above.
	 */
	private void initGenerator() {
		// Starts with the BarcodeType.CODE128 type, which hasBarcode treats as meaning no barcode is set.
		generator = new BarcodeGenerator(BarcodeType.CODE128);

		generator.getSettings().a(AutoSizeMode.NEAREST);

		primaryText = new TextBinding(generator.getSettings().getPrimaryComponent(), this);
		secondaryText = new TextBinding(generator.getSettings().getSecondaryComponent(), this);
		specificParams = new ParametersBinding(generator.getSettings(), this);
		captionBinding = new CaptionBinding(generator.getSettings().getBarcodeData().getTextStyle(), this);
		setIcon(new ImageIcon(generator.d()));
	}

	/**
	 * Invalidates the label if it has already been painted, so that it resizes.
	 */
	private void relayoutIfNeeded() {
		if (needsLayout) {
			invalidate();
		}
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		try {
			// Cleared while the icon is rebuilt and set to true again in finally, so setters
			// invalidate the label only after a paint has happened.
			needsLayout = false;
			// fit the barcode to the current label size
			if (generator.getSettings().getAutoSizeMode() != AutoSizeMode.NONE) {
				// Example: a label 300 pixels wide, with resolution 96 and scale 2, passes 300 *
				// 96 / 2 = 14400 to the bottom caption setting. The height goes the same way to
				// the top caption.
				generator.getSettings().getCaptionBottom().a(getWidth() * generator.getSettings().getResolution() / scale);
				generator.getSettings().getCaptionTop().a(getHeight() * generator.getSettings().getResolution() / scale);
			}
			setIcon(new ImageIcon(generator.d()));
		} catch (BarCodeException exc) {
			// A generation error is drawn as text instead of leaving the paint call. setIcon is
			// skipped, so the previous icon stays.
			graphics.drawString(exc.getMessage(), 0, 0);
		} finally {
			needsLayout = true;
		}
	}

	public String getData() {
		return generator.getCodeText();
	}

	/**
	 * Null is ignored outright. An empty string leaves the code text unchanged but still repaints.
	 */
	public void setData(String value) {
		if (value == null) {
			return;
		}
		if (value.length() > 0) {
			generator.setCodeText(value);
			relayoutIfNeeded();
		}
		repaint();
	}

	@Override
	public EncodeType getBarcode() {
		return generator.getSymbology();
	}

	@Override
	public void setBarcode(EncodeType value) {
		// Goes through the type name, so the same parsing path as setEncodeTypeName applies. value
		// must be non-null.
		setEncodeTypeName(value.b());
		repaint();
	}

	public String getEncodeTypeName() {
		return generator.getSymbology().b();
	}

	public void setEncodeTypeName(String value) {
		// tryParse fills this one-element array on success. An unknown name leaves the barcode
		// type unchanged and only repaints.
		EncodeType[] type = new EncodeType[1];
		if (BarcodeType.tryParse(value, type)) {
			generator.a(type[0]);
			relayoutIfNeeded();
		}
		repaint();
	}

	private boolean hasBarcode() {
		return generator.getSymbology() != BarcodeType.CODE128;
	}

	public AutoSizeMode getAutoSize() {
		return generator.getSettings().getAutoSizeMode();
	}

	/**
	 * Unlike the setters that follow, this one does not call repaint. The new mode is used on the
	 * next paint.
	 */
	public void setAutoSize(AutoSizeMode value) {
		generator.getSettings().a(value);
		relayoutIfNeeded();
	}

	public TextBinding getPrimaryTextBinding() {
		return primaryText;
	}

	public TextBinding getSecondaryTextBinding() {
		return secondaryText;
	}

	public Measurement getLeftMargin() {
		return generator.getSettings().getBarcodeData().getCaptionAbove();
	}

	public Measurement getRightMargin() {
		return generator.getSettings().getBarcodeData().getCaptionBelow();
	}

	public Measurement getTopMargin() {
		return generator.getSettings().getCaptionTop();
	}

	public Measurement getBottomMargin() {
		return generator.getSettings().getCaptionBottom();
	}

	public Color getForeColor() {
		return generator.getSettings().getBarcodeData().getBackColor();
	}

	/**
	 * The setters from here on share one pattern: write the setting, invalidate if the label has
	 * already been painted, then repaint so paintComponent builds a new icon.
	 */
	public void setForeColor(Color value) {
		generator.getSettings().getBarcodeData().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public BarSet getQuietZone() {
		return generator.getSettings().getBarcodeData().getBarDimensions();
	}

	public boolean isShowText() {
		return generator.getSettings().getBarcodeData().isTextEnabled();
	}

	public void setShowText(boolean value) {
		generator.getSettings().getBarcodeData().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public EnableChecksum getChecksum() {
		return generator.getSettings().getBarcodeData().getChecksumMode();
	}

	public void setChecksum(EnableChecksum value) {
		generator.getSettings().getBarcodeData().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public boolean isBorderVisible() {
		return generator.getSettings().getBarcodeData().isChecksumVisible();
	}

	public void setBorderVisible(boolean value) {
		generator.getSettings().getBarcodeData().b(value);
		relayoutIfNeeded();
		repaint();
	}

	public boolean isAntiAliased() {
		return generator.getSettings().getBarcodeData().isWrapText();
	}

	public void setAntiAliased(boolean value) {
		generator.getSettings().getBarcodeData().c(value);
		relayoutIfNeeded();
		repaint();
	}

	public float getBorderWidth() {
		return generator.getSettings().getBarcodeData().getWideNarrowRatio();
	}

	public void setBorderWidth(float value) {
		generator.getSettings().getBarcodeData().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public CaptionBinding getCaptionBinding() {
		return captionBinding;
	}

	public boolean isTextBold() {
		return generator.getSettings().getBarcodeData().isDrawBorder();
	}

	public void setTextBold(boolean value) {
		generator.getSettings().getBarcodeData().d(value);
		relayoutIfNeeded();
		repaint();
	}

	public ParametersBinding getParametersBinding() {
		return specificParams;
	}

	public Color getBackColor() {
		return generator.getSettings().getBackColor();
	}

	public void setBackColor(Color value) {
		generator.getSettings().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public float getZoom() {
		return generator.getSettings().getResolution();
	}

	/**
	 * Zoom is the settings' resolution, which paintComponent also uses in the auto-size
	 * calculation. Changing it therefore changes the values derived from the label size.
	 */
	public void setZoom(float value) {
		generator.getSettings().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public boolean isStretched() {
		return generator.getSettings().isEnabled();
	}

	public void setStretched(boolean value) {
		generator.getSettings().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public BorderSettings getBarcodeSize() {
		return generator.getSettings().getGraphicsSettings();
	}

	/**
	 * For BarcodeSource, scale is the settings' rotation value. It is separate from the scale
	 * field used in paintComponent.
	 */
	@Override
	public float getScale() {
		return generator.getSettings().getRotation();
	}

	@Override
	public void setScale(float value) {
		generator.getSettings().b(value);
		relayoutIfNeeded();
		repaint();
	}

}
