/*
 * Exposes one code-text block's CodeTextSettings as properties for a UI component, repainting
 * after each setter. The font is kept twice: as the AWT Font field, which getFont returns, and as
 * the settings' FontUnit, which setFont updates part by part through BarcodeFont. BarcodeLabel
 * makes one instance for the primary component and one for the secondary.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.BarSet;
import com.aspose.barcode.generation.CodeTextSettings;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

public class TextBinding {
	private final Component component;

	private CodeTextSettings settings;
	/**
	 * Taken from the settings once in the constructor. setFont writes into this object rather than
	 * fetching the font from the settings again.
	 */
	private FontUnit fontUnit;
	/**
	 * Starts as a Font built from the settings' font, and afterward only setFont changes it. Edits
	 * made to fontUnit by other code therefore do not show in getFont.
	 */
	private Font font;

	public boolean isVisible() {
		return settings.isVisible();
	}

	public void setVisible(boolean value) {
		settings.setVisible(value);
		component.repaint();
	}

	public Color getColor() {
		return settings.getColor();
	}

	public void setColor(Color value) {
		settings.setColor(value);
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
		fontUnit.getSize().setPoints(BarcodeFont.fromFont(font).getEffectiveSize());
		fontUnit.setStyle(BarcodeFont.fromFont(font).getStyle());
		fontUnit.setFamilyName(BarcodeFont.fromFont(font).getName());
		component.repaint();
	}


	/**
	 * Returns the settings' options object without a repaint.
	 */
	public BarSet getBorderSettings() {
		return settings.getOptions();
	}

	public TextAlignment getAlignment() {
		return settings.getAlignment();
	}

	public void setAlignment(TextAlignment value) {
		settings.setAlignment(value);
		component.repaint();
	}

	public String getText() {
		return settings.getText();
	}

	public void setText(String value) {
		settings.setText(value);
		component.repaint();
	}


	public String toString() {
		return StringUtil.format("Visible: {0}; \"{1}\"; {2};", new Object[]{isVisible(), getText(), getColor()});
	}

	TextBinding(CodeTextSettings settings, Component component) {
		this.component = component;
		this.settings = settings;
		fontUnit = this.settings.getFont();
		font = FontUnitFactory.copy(this.settings.getFont()).t();
	}
}
