/*
 * Turns a font record, optionally with its extended info, into an AWT Font for a render context,
 * keeping bold, italic, underline, strikeout and quality flags. initialize maps the record onto
 * text attributes for family, size, weight, posture and kerning. It then resolves the family
 * through the font utilities, derives from a base font, optionally stretches to the requested
 * width and builds a rotated copy. applyTo installs the plain or rotated font on the context's
 * graphics.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;

public final class FontSpec implements Disposable {

	static final int FAMILY_MASK = 0xf0;

	static final int FAMILY_DEFAULT = 0x0;

	static final int FAMILY_SERIF = 0x10;

	static final int FAMILY_SANS = 0x20;

	static final int FAMILY_MONO = 0x30;

	static final int FAMILY_SCRIPT = 0x40;

	static final int FAMILY_DECORATIVE = 0x50;

	static final int KIND_BOLD = 3;

	static final int KIND_ITALIC = 4;

	static final int KIND_UNDERLINE = 5;

	/**
	 * Maps a numeric weight by hundreds: below 300 extra-light, 300s demi-light, 400s regular,
	 * 500s medium, 600s demibold, 700s bold, 800s extra-bold, and 900 or more ultrabold. For
	 * example, 650 gives WEIGHT_DEMIBOLD.
	 */
	static Float toWeight(int wei) {
		if (wei < 400) {
			if (wei < 300)
				return TextAttribute.WEIGHT_EXTRA_LIGHT;
			else
				return TextAttribute.WEIGHT_DEMILIGHT;
		}

		if (wei < 700) {
			if (wei < 500)
				return TextAttribute.WEIGHT_REGULAR;
			else if (wei < 600)
				return TextAttribute.WEIGHT_MEDIUM;
			else
				return TextAttribute.WEIGHT_DEMIBOLD;
		}

		if (wei < 800) {
			return TextAttribute.WEIGHT_BOLD;
		}

		if (wei < 900)
			return TextAttribute.WEIGHT_EXTRABOLD;
		else
			return TextAttribute.WEIGHT_ULTRABOLD;

	}

	String familyName;

	int fontType;

	Font font;

	/**
	 * The same object as font unless the record's angle exceeds 0.05 degrees.
	 */
	Font rotatedFont;

	float size = 0;

	boolean strikeout;

	boolean outline;

	boolean bold = false, italic = false, underlined = false;

	/**
	 * The text escapement in degrees and the LOGFONT output quality of the font record.
	 */
	float escapement;
	int quality;

	public FontSpec(com.aspose.nodejs.barcode.internal.emf.RenderContext2 ctx, FontInfo info) {
		initialize(ctx, info.font, info);
	}

	public FontSpec(com.aspose.nodejs.barcode.internal.emf.RenderContext2 ctx, FontRecord font) {
		initialize(ctx, font, null);
	}

	private void initialize(com.aspose.nodejs.barcode.internal.emf.RenderContext2 ctx, FontRecord font,
			FontInfo info) {

		// A positive height is divided by 1.2 and a negative one negated: 24 gives 20, -16 gives
		// 16, and 0 gives size 0.
		float sz = font.height > 0 ? font.height / 1.2f : -font.height;
		size = sz;
		// Angles are stored in tenths of a degree; for example, orientation 900 and escapement 0
		// give a 90-degree rotation.
		float angle = (font.orientation - font.escapement) / 10f;
		escapement = font.escapement / 10f;
		quality = font.quality;
		bold = font.weight >= 600;
		italic = font.italic != 0;
		underlined = font.underline != 0;

		HashMap attrs = new HashMap();
		fontType = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(font.charSet, 6);
		familyName = font.faceName;
		// A null faceName is decoded by the context from rawFaceName, using the charset-derived
		// font type.
		if (familyName == null)
			familyName = ctx.decodeWithCodec(fontType, font.rawFaceName);
		if (!"".equals(familyName))
			attrs.put(TextAttribute.FAMILY, familyName);
		else {
			// no face name: fall back to a generic family from the pitch-and-family bits
			String nm = null;
			// Only the upper nibble counts. For example, 0x22 becomes 0x20 and yields sansserif,
			// while an unlisted nibble leaves an empty name.
			switch (font.pitchAndFamily & FAMILY_MASK) {
			case FAMILY_DEFAULT:
				nm = "";
				break;
			case FAMILY_SERIF:
				nm = "serif";
				break;
			case FAMILY_SANS:
				nm = "sansserif";
				break;
			case FAMILY_MONO:
				nm = "monospaced";
				break;
			case FAMILY_SCRIPT:
				nm = "script";
				break;
			case FAMILY_DECORATIVE:
				nm = "decorative";
				break;
			}
			if (nm == null)
				nm = "";
			attrs.put(TextAttribute.FAMILY, nm);
			familyName = nm;
		}

		int styles = 0;

		Float fsiz = null;

		// A zero height adds no SIZE attribute, so the size of the base font built below stays.
		if (font.height > 0)
			fsiz = new Float(font.height / 1.2f);
		else if (font.height < 0)
			fsiz = new Float(-font.height);

		if (fsiz != null)
			attrs.put(TextAttribute.SIZE, fsiz);

		if (font.weight != 0) {
			attrs.put(TextAttribute.WEIGHT, toWeight(font.weight));
			if (font.weight >= 600)
				styles |= Font.BOLD;
		}

		if (font.italic != 0) {
			attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
			styles |= Font.ITALIC;
		} else
			attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);

		attrs.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);

		strikeout = font.strikeOut != 0;
		if (strikeout) {
			styles |= 0x4;
		}

		outline = font.strikeOut != 0;
		if (outline) {
			styles |= 0x8;
		}

		// Resolves the name to an available family, then overwrites FAMILY with that family's name
		// so deriveFont uses it rather than the record's name.
		FontFamily fontFamily = com.aspose.nodejs.barcode.internal.fonts2.FontUtils
				.createFontOrDefault(familyName);
		BarcodeFont tfont = new BarcodeFont(fontFamily, 16f);
		attrs.put(TextAttribute.FAMILY, fontFamily.getFamilyName());
		Font sf = tfont.getFont();
		this.font = sf.deriveFont(attrs);

		if ((font.width != 0) && (fsiz != null)) {
			// scale the font horizontally so its average glyph width matches the requested width
			int widths[] = ctx.getGraphics().getFontMetrics(this.font).getWidths();
			float asum = 0;
			for (int i = 0; i < widths.length; i++)
				asum += widths[i];
			// getWidths gives the advances of the first 256 characters. For example, a requested
			// width of 8 over an average of 10 gives a WIDTH factor of 0.8.
			float w = asum / widths.length;
			attrs.put(TextAttribute.WIDTH, new Float(font.width / w));
			this.font = this.font.deriveFont(attrs);
		}

		if (Math.abs(angle) > .05d) {
			rotatedFont = this.font.deriveFont(AffineTransform.getRotateInstance(Math.toRadians(angle)));
		} else
			rotatedFont = this.font;
	}

	/**
	 * Builds directly from a name, style and size. The size, escapement and quality fields stay at
	 * their defaults, and the rotated font is the plain font.
	 */
	public FontSpec(String familyName, int style, int size) {
		BarcodeFont tfont = BarcodeFont.createFromName(familyName, size, style);
		rotatedFont = font = tfont.getFont();
		this.familyName = familyName;
		fontType = 1;
	}

	/**
	 * Only rotated == 2 selects the rotated font; any other value uses the plain one.
	 */
	public void applyTo(com.aspose.nodejs.barcode.internal.emf.RenderContext2 ctx, int rotated) {
		Font sf = font;
		if (rotated == 2)
			sf = rotatedFont;
		ctx.getGraphics().setFont(sf);
	}

	public String getFamilyName() {
		return familyName;
	}

	public int getFontType() {
		return fontType;
	}

	public Font getFont() {
		return font;
	}

	public Font getRotatedFont() {
		return rotatedFont;
	}

	public float getSize() {
		return size;
	}

	public boolean isStrikeout() {
		return strikeout;
	}

	public boolean isOutline() {
		return outline;
	}

	public float getEscapement() {
		return escapement;
	}

	public boolean isNonAntialiased() {
		return quality == 3;
	}

	public boolean isAntialiased() {
		return quality == 4;
	}

	public boolean isClearType() {
		return quality == 5;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	/**
	 * Creates a fresh spec from the name, then copies every field. The Font objects are shared,
	 * not re-derived.
	 */
	public Object deepClone() {
		FontSpec fs = new FontSpec(familyName, font.getStyle(), font.getSize());
		fs.fontType = fontType;
		fs.size = size;
		fs.strikeout = strikeout;
		fs.outline = outline;
		fs.escapement = escapement;
		fs.quality = quality;

		fs.bold = bold;
		fs.italic = italic;
		fs.underlined = underlined;
		fs.font = font;
		fs.rotatedFont = rotatedFont;
		return fs;
	}
}
