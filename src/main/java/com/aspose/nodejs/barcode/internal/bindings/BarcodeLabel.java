package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.bb;
import com.aspose.barcode.generation.bo;
import com.aspose.barcode.generation.bq;
import com.aspose.barcode.generation.d;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.k;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A Swing label that shows the generated barcode image as its icon. Most setters change the
 * generator's parameters, then call relayoutIfNeeded and repaint.
 */
public class BarcodeLabel extends JLabel implements BarcodeSource {
	private d generator;

	private TextBinding primaryText;
	private TextBinding secondaryText;
	private ParametersBinding specificParams;
	private CaptionBinding captionBinding;
	/**
	 * Stays false until the first paint finishes. relayoutIfNeeded only invalidates after that
	 * point, and a paint that fails still sets it to true.
	 */
	private boolean needsLayout = false;
	/**
	 * Only paintComponent reads this. getScale and setScale use the generator, not this field.
	 */
	private float scale = bq.a;

	/**
	 * The label is sized to the first rendered image so it has a nonzero size before any layout.
	 */
	public BarcodeLabel() {
		initGenerator();
		BufferedImage image = generator.d();
		super.setSize(image.getWidth(), image.getHeight());
	}

	protected void releaseGenerator(boolean disposing) {
		// The generator is released only when disposing is true.
		if (disposing && generator != null) {
			generator.e();
		}
	}

	private void initGenerator() {
		// Starts with the BarcodeType.CODE128 type, which hasBarcode treats as meaning no barcode is set.
		generator = new d(BarcodeType.CODE128);

		// NEAREST makes the first paint pass fit the barcode to the label.
		generator.a().a(AutoSizeMode.NEAREST);

		// Each binding holds one of the generator's parameter objects plus this label, so its
		// setters repaint this label.
		primaryText = new TextBinding(generator.a().g(), this);
		secondaryText = new TextBinding(generator.a().h(), this);
		specificParams = new ParametersBinding(generator.a(), this);
		captionBinding = new CaptionBinding(generator.a().m().m(), this);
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
			needsLayout = false;
			// fit the barcode to the current label size
			if (generator.a().j() != AutoSizeMode.NONE) {
				// Label size is multiplied by zoom and divided by scale. For example, width 300
				// with zoom 2 and scale 1.5 gives 400.
				generator.a().l().a(getWidth() * generator.a().d() / scale);
				generator.a().k().a(getHeight() * generator.a().d() / scale);
			}
			// Each paint replaces the icon with a freshly rendered image.
			setIcon(new ImageIcon(generator.d()));
		} catch (BarCodeException exc) {
			// On a generation error, the message is drawn in place of a new image.
			graphics.drawString(exc.getMessage(), 0, 0);
		} finally {
			needsLayout = true;
		}
	}

	public String getData() {
		return generator.c();
	}

	public void setData(String value) {
		// Null is ignored with no repaint. An empty string keeps the current data but still
		// repaints.
		if (value == null) {
			return;
		}
		if (value.length() > 0) {
			generator.a(value);
			relayoutIfNeeded();
		}
		repaint();
	}

	@Override
	public EncodeType getBarcode() {
		return generator.b();
	}

	@Override
	public void setBarcode(EncodeType value) {
		// Goes through the type name, so it follows the same lookup rules as setEncodeTypeName.
		setEncodeTypeName(value.b());
		repaint();
	}

	public String getEncodeTypeName() {
		return generator.b().b();
	}

	public void setEncodeTypeName(String value) {
		EncodeType[] type = new EncodeType[1];
		// type[0] is filled only for a known name. An unknown name leaves the type unchanged but
		// still repaints.
		if (BarcodeType.tryParse(value, type)) {
			generator.a(type[0]);
			relayoutIfNeeded();
		}
		repaint();
	}

	private boolean hasBarcode() {
		return generator.b() != BarcodeType.CODE128;
	}

	public AutoSizeMode getAutoSize() {
		return generator.a().j();
	}

	public void setAutoSize(AutoSizeMode value) {
		// Only invalidates the layout; this setter does not repaint.
		generator.a().a(value);
		relayoutIfNeeded();
	}

	public TextBinding getPrimaryTextBinding() {
		return primaryText;
	}

	public TextBinding getSecondaryTextBinding() {
		return secondaryText;
	}

	public bo getLeftMargin() {
		return generator.a().m().c();
	}

	public bo getRightMargin() {
		return generator.a().m().d();
	}

	public bo getTopMargin() {
		return generator.a().k();
	}

	public bo getBottomMargin() {
		return generator.a().l();
	}

	public Color getForeColor() {
		return generator.a().m().e();
	}

	public void setForeColor(Color value) {
		generator.a().m().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public bb getQuietZone() {
		return generator.a().m().g();
	}

	public boolean isShowText() {
		return generator.a().m().h();
	}

	public void setShowText(boolean value) {
		generator.a().m().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public EnableChecksum getChecksum() {
		return generator.a().m().i();
	}

	public void setChecksum(EnableChecksum value) {
		generator.a().m().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public boolean isBorderVisible() {
		return generator.a().m().j();
	}

	public void setBorderVisible(boolean value) {
		generator.a().m().b(value);
		relayoutIfNeeded();
		repaint();
	}

	public boolean isAntiAliased() {
		return generator.a().m().k();
	}

	public void setAntiAliased(boolean value) {
		generator.a().m().c(value);
		relayoutIfNeeded();
		repaint();
	}

	public float getBorderWidth() {
		return generator.a().m().l();
	}

	public void setBorderWidth(float value) {
		generator.a().m().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public CaptionBinding getCaptionBinding() {
		return captionBinding;
	}

	public boolean isTextBold() {
		return generator.a().m().n();
	}

	public void setTextBold(boolean value) {
		generator.a().m().d(value);
		relayoutIfNeeded();
		repaint();
	}

	public ParametersBinding getParametersBinding() {
		return specificParams;
	}

	public Color getBackColor() {
		return generator.a().b();
	}

	public void setBackColor(Color value) {
		generator.a().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public float getZoom() {
		return generator.a().d();
	}

	public void setZoom(float value) {
		generator.a().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public boolean isStretched() {
		return generator.a().a();
	}

	public void setStretched(boolean value) {
		generator.a().a(value);
		relayoutIfNeeded();
		repaint();
	}

	public k getBarcodeSize() {
		return generator.a().n();
	}

	@Override
	public float getScale() {
		return generator.a().e();
	}

	@Override
	public void setScale(float value) {
		generator.a().b(value);
		relayoutIfNeeded();
		repaint();
	}

}
