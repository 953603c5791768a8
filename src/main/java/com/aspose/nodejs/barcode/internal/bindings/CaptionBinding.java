/*
 * Exposes a caption's CaptionSettings as properties of a UI component, repainting the component
 * after each change. The font is held both as an AWT Font field and as size, style and family
 * inside the settings. setFont writes the three parts through BarcodeFont, while getFont builds a
 * new Font from the settings on every call, so what it returns can differ from the stored field.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.Measurement;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

public class CaptionBinding {
	private CaptionSettings settings;

	/**
	 * Set in the constructor and by setFont, but getFont and toString never read it.
	 */
	private Font font;

	private final Component component;

	CaptionBinding(CaptionSettings settings, Component component) {
		this.component = component;
		this.settings = settings;
		font = FontUnitFactory.copy(this.settings.getFont()).t();
	}

	public String getText() {
		return settings.getText();
	}

	public void setText(String value) {
		settings.setText(value);
		component.repaint();
	}

	public FontMode getFontMode() {
		return settings.getFontMode();
	}

	public void setFontMode(FontMode value) {
		settings.setFontMode(value);
		component.repaint();
	}

	public Font getFont() {
		return FontUnitFactory.copy(settings.getFont()).t();
	}

	public void setFont(Font value) {
		// The size is written in points from BarcodeFont's effective size, then the style and the
		// family name.
		font = value;
		// settings.getFont() is fetched again for each of the three writes.
		settings.getFont().getSize().setPoints(BarcodeFont.fromFont(font).getEffectiveSize());
		settings.getFont().setStyle(BarcodeFont.fromFont(font).getStyle());
		settings.getFont().setFamilyName(BarcodeFont.fromFont(font).getName());
		component.repaint();
	}

	/**
	 * Returns the settings' margin object without any repaint from this class.
	 */
	public Measurement getMargin() {
		return settings.getMargin();
	}

	public TextAlignment getAlignment() {
		return settings.getAlignment();
	}

	public void setAlignment(TextAlignment value) {
		settings.setAlignment(value);
		component.repaint();
	}

	public Color getColor() {
		return settings.getColor();
	}

	public void setColor(Color value) {
		settings.setColor(value);
		component.repaint();
	}

	public CodeLocation getLocation() {
		return settings.getLocation();
	}

	public void setLocation(CodeLocation value) {
		settings.setLocation(value);
		component.repaint();
	}

	/**
	 * Built from the getters, so the font shown is the one rebuilt from the settings, not the
	 * stored field.
	 */
	public String toString() {
		return StringUtil.format("{0}; {1}; {2}; {3}", new Object[]{getFontMode(), getFont().toString(), getColor(), getAlignment()});
	}
}
