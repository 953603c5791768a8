package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.ak;
import com.aspose.barcode.generation.bb;
import com.aspose.barcode.generation.m;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * Binds one text setting of the generator to a component. Setters that change appearance repaint
 * it.
 */
public class TextBinding {
	private final Component component;

	private m settings;
	private FontUnit fontUnit;
	/**
	 * getFont returns the Font from construction or the last setFont call. It is not read back
	 * from the settings.
	 */
	private Font font;

	public boolean isVisible() {
		return settings.c();
	}

	public void setVisible(boolean value) {
		settings.a(value);
		component.repaint();
	}

	public Color getColor() {
		return settings.d();
	}

	public void setColor(Color value) {
		settings.a(value);
		component.repaint();
	}


	/**
	 * Gets the font for drawing text.
	 *
	 * @return Font instance.
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * Sets the font for drawing text.
	 *
	 * @param value Font instance.
	 */
	public void setFont(Font value) {
		font = value;
		// The Font is converted three times, and its size, style and family are written separately
		// into fontUnit.
		fontUnit.getSize().d(BarcodeFont.fromFont(font).getEffectiveSize());
		fontUnit.setStyle(BarcodeFont.fromFont(font).getStyle());
		fontUnit.setFamilyName(BarcodeFont.fromFont(font).getName());
		component.repaint();
	}


	public bb getBorderSettings() {
		return settings.f();
	}

	public TextAlignment getAlignment() {
		return settings.g();
	}

	public void setAlignment(TextAlignment value) {
		settings.a(value);
		component.repaint();
	}

	public String getText() {
		return settings.a();
	}

	public void setText(String value) {
		settings.a(value);
		component.repaint();
	}


	public String toString() {
		// Output order is visibility, quoted text, then color.
		return StringUtil.format("Visible: {0}; \"{1}\"; {2};", new Object[]{isVisible(), getText(), getColor()});
	}

	TextBinding(m settings, Component component) {
		this.component = component;
		this.settings = settings;
		// fontUnit is taken once here, and setFont writes through it.
		fontUnit = this.settings.b();
		font = ak.b(this.settings.b()).t();
	}
}
