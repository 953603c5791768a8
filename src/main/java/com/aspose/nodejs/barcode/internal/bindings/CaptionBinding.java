package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.ak;
import com.aspose.barcode.generation.bo;
import com.aspose.barcode.generation.t;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * Binds caption settings to a component. Every setter repaints it.
 */
public class CaptionBinding {
	private t settings;

	/**
	 * setFont writes this field, but getFont never reads it.
	 */
	private Font font;

	private final Component component;

	CaptionBinding(t settings, Component component) {
		this.component = component;
		this.settings = settings;
		font = ak.b(this.settings.c()).t();
	}

	public String getText() {
		return settings.a();
	}

	public void setText(String value) {
		settings.a(value);
		component.repaint();
	}

	public FontMode getFontMode() {
		return settings.b();
	}

	public void setFontMode(FontMode value) {
		settings.a(value);
		component.repaint();
	}

	/**
	 * Rebuilt from the settings on each call, so it reflects the size, style and family stored
	 * there, not the Font object that was passed in.
	 */
	public Font getFont() {
		return ak.b(settings.c()).t();
	}

	public void setFont(Font value) {
		font = value;
		// settings.c() is fetched again for each of the three writes.
		settings.c().getSize().d(BarcodeFont.fromFont(font).getEffectiveSize());
		settings.c().setStyle(BarcodeFont.fromFont(font).getStyle());
		settings.c().setFamilyName(BarcodeFont.fromFont(font).getName());
		component.repaint();
	}

	public bo getMargin() {
		return settings.d();
	}

	public TextAlignment getAlignment() {
		return settings.e();
	}

	public void setAlignment(TextAlignment value) {
		settings.a(value);
		component.repaint();
	}

	public Color getColor() {
		return settings.f();
	}

	public void setColor(Color value) {
		settings.a(value);
		component.repaint();
	}

	public CodeLocation getLocation() {
		return settings.j();
	}

	public void setLocation(CodeLocation value) {
		settings.a(value);
		component.repaint();
	}

	public String toString() {
		// Output order is font mode, font, color, then alignment.
		return StringUtil.format("{0}; {1}; {2}; {3}", new Object[]{getFontMode(), getFont().toString(), getColor(), getAlignment()});
	}
}
