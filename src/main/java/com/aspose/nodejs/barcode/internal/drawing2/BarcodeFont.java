/*
 * Wraps an AWT Font together with the size, unit, character set, vertical flag and optional alias
 * that the rest of the drawing code reads back. The public constructors all lead to the FontFamily
 * constructor, which checks its arguments in initialize and derives the AWT font from the family
 * at the requested style, with the size converted to unit 2. Static factories build instances from
 * an existing Font or from a FontRecord descriptor, or derive a copy with new attributes, size or
 * unit. Heights come from the family's glyph metrics, scaled by size and dpi. After dispose,
 * getFont throws, and so does every method that relies on it, including equals, hashCode, isBold2
 * and isItalic2.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.background.Threadsafe;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.graphics.StringNormalizer;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.settings.RuntimeSettings;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

@ApiAnnotation
public final class BarcodeFont implements Disposable, Disposable2, Cloneable {
	/**
	 * Defaults to unit 3, and the constructor from a Font keeps this default while converting its
	 * size to match.
	 */
	private int unit = 3;
	private final FontFamily family;
	private String name = null;
	/**
	 * Holds the size in the units given by unit, not necessarily the AWT font's size; initialize
	 * and withSizeAndUnit convert it to unit 2 before deriving the AWT font.
	 */
	private float size = 0.0f;
	private Font font;
	private byte charSet = 1;
	private boolean gdiVerticalFont = false;
	/**
	 * Set only by the package-private constructor; hasAlias and getAlias read it.
	 */
	private String alias;
	/**
	 * Set by dispose and checked by getFont.
	 */
	private boolean disposed = false;

	/**
	 * Used by fromFont. The family is looked up by the AWT family name, and the AWT size is
	 * converted from unit 2 to unit 3 so it agrees with the default left in the unit field.
	 */
	private BarcodeFont(Font font) {
		this.font = font;
		this.family = FontUtils.createFontOrDefault(font.getFamily());
		this.size = (float) GraphicsHelper.convertValueDefault(2, 3, (double) font.getSize2D());
		this.name = this.font.getName();
	}

	/**
	 * Copies every setting except alias from the source and derives the font by applying the style
	 * bits to the source font's attributes through StringNormalizer.applyStyle; the source must
	 * not be disposed, and the copy starts undisposed.
	 */
	public BarcodeFont(BarcodeFont barcodeFont, int style) {
		this.font = barcodeFont.getFont().deriveFont(
				StringNormalizer.applyStyle(barcodeFont.getFont().getAttributes(), style, true));
		this.unit = barcodeFont.unit;
		this.family = barcodeFont.family;
		this.charSet = barcodeFont.charSet;
		this.name = barcodeFont.getName();
		this.gdiVerticalFont = barcodeFont.isGdiVerticalFont();
		this.size = barcodeFont.size;
	}

	public BarcodeFont(FontFamily fontFamily, float emSize) {
		this(fontFamily, emSize, 0, 3, (byte) 1, false);
	}

	public BarcodeFont(String familyName, float emSize) {
		// A name starting with '@' sets the last constructor flag, gdiVerticalFont.
		this(familyName, emSize, 0, 3, (byte) 1, isAliasName(familyName));
	}

	public static BarcodeFont createWithStyle(FontFamily fontFamily, float emSize, int style) {
		return new BarcodeFont(fontFamily, emSize, style, 3, (byte) 1, false);
	}

	public BarcodeFont(FontFamily fontFamily, float emSize, int unit) {
		this(fontFamily, emSize, 0, unit, (byte) 1, false);
	}

	public static BarcodeFont createFromName(String familyName, float emSize, int style) {
		return new BarcodeFont(familyName, emSize, style, 3, (byte) 1, isAliasName(familyName));
	}

	public BarcodeFont(String familyName, float emSize, int unit) {
		this(familyName, emSize, 0, unit, (byte) 1, isAliasName(familyName));
	}

	public BarcodeFont(FontFamily fontFamily, float emSize, int style, int unit) {
		this(fontFamily, emSize, style, unit, (byte) 1, false);
	}

	public BarcodeFont(String familyName, float emSize, int style, int unit) {
		this(familyName, emSize, style, unit, (byte) 1, isAliasName(familyName));
	}

	public BarcodeFont(FontFamily fontFamily, float emSize, int style, int unit, byte gdiCharSet) {
		this(fontFamily, emSize, style, unit, gdiCharSet, false);
	}

	public BarcodeFont(String familyName, float emSize, int style, int unit, byte gdiCharSet) {
		this(familyName, emSize, style, unit, gdiCharSet, isAliasName(familyName));
	}

	/**
	 * A null family throws before initialize runs; family is final, so it is assigned here and
	 * initialize sets the remaining fields.
	 */
	public BarcodeFont(FontFamily fontFamily, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont) {
		if (fontFamily == null) {
			throw new ArgumentNullException("family");
		}
		this.family = fontFamily;
		initialize(this.family, emSize, style, unit, gdiCharSet, gdiVerticalFont, false);
	}

	/**
	 * The name is resolved through FontUtils.createFontOrDefault, and the result is checked for
	 * null by the constructor this delegates to.
	 */
	public BarcodeFont(String familyName, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont) {
		this(FontUtils.createFontOrDefault(familyName), emSize, style, unit, gdiCharSet, gdiVerticalFont);
	}

	/**
	 * Behaves like the name and size constructor and then records the alias.
	 */
	BarcodeFont(String familyName, float emSize, String alias) {
		this(familyName, emSize);
		this.alias = alias;
	}

	public boolean isBold2() {
		return getFont().isBold();
	}

	public FontFamily getFamily() {
		return this.family;
	}

	public byte getCharSet() {
		return this.charSet;
	}

	public boolean isGdiVerticalFont() {
		return this.gdiVerticalFont;
	}

	/**
	 * Rounds the default height up, so 14.2 becomes 15.
	 */
	public int getIntHeight() {
		return (int) Math.ceil(getDefaultHeight());
	}

	@Threadsafe(threadsafe = false)
	public boolean hasAlias() {
		return !StringUtil.isNullOrEmpty(this.alias);
	}

	public boolean isItalic2() {
		return getFont().isItalic();
	}

	public String getName() {
		return this.name;
	}

	public String getFontName() {
		return this.name;
	}

	public float getSize() {
		return this.size;
	}

	/**
	 * Returns size unchanged when unit is already 3 and converts it to unit 3 otherwise; unit 3
	 * with size 12 returns 12 without any conversion.
	 */
	public float getEffectiveSize() {
		return this.unit == 3 ? getSize()
				: (float) GraphicsHelper.convertValueDefault(getUnit(), 3, (double) getSize());
	}

	/**
	 * A missing attribute compares unequal and gives false, and any exception, such as a value
	 * that is not a Boolean, also gives false.
	 */
	public boolean isStrikethrough() {
		try {
			if ((Boolean) getFont().getAttributes().get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Builds style bits, with bold 1, italic 2, underline 4 and strikethrough 8, so a bold italic
	 * font gives 3; throws once disposed because isBold2 calls getFont.
	 */
	public int getStyle() {
		int i = 0;
		if (isBold2()) {
			i = 0 | 1;
		}
		if (isItalic2()) {
			i |= 2;
		}
		if (isUnderline()) {
			i |= 4;
		}
		if (isStrikethrough()) {
			i |= 8;
		}
		return i;
	}

	@Threadsafe(threadsafe = false)
	public String getAlias() {
		return this.alias;
	}

	/**
	 * Follows the same pattern as isStrikethrough: a missing attribute or any exception yields
	 * false.
	 */
	public boolean isUnderline() {
		try {
			if ((Integer) getFont().getAttributes().get(TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public int getUnit() {
		return this.unit;
	}

	/**
	 * Object.clone copies fields shallowly, so the clone shares the Font and FontFamily
	 * references.
	 */
	public Object deepClone() {
		return cloneFont();
	}

	/**
	 * Drops the Font reference; after this, getFont throws ArgumentException instead of returning
	 * null.
	 */
	@Override
	public void dispose() {
		this.font = null;
		this.disposed = true;
	}

	/**
	 * Equality and hash code depend only on the AWT font, so unit, the size field, alias and
	 * charSet take no part; each throws if a font it reads is disposed.
	 */
	@Override
	public boolean equals(Object obj) {
		BarcodeFont cast = obj instanceof BarcodeFont ? (BarcodeFont) obj : null;
		return cast != null && getFont().equals(cast.getFont());
	}

	@Override
	public int hashCode() {
		return getFont().hashCode();
	}

	/**
	 * Uses the vertical dpi that GraphicsHelper reports.
	 */
	public float getDefaultHeight() {
		return toPixels(GraphicsHelper.getDpiY());
	}

	/**
	 * A null renderer throws. The renderer's dpi is converted from unit 2 to the page unit only
	 * when the page unit is neither 2 nor 1 and the font unit is neither 2 nor 0; in every other
	 * case it is used unchanged.
	 */
	public float measureHeight(GraphicsRenderer graphicsRenderer) {
		if (graphicsRenderer == null) {
			throw new ArgumentNullException("graphics");
		}
		float dpi = graphicsRenderer.getDpiY();
		int pageUnit = graphicsRenderer.getPageUnit();
		if (pageUnit != 2 && pageUnit != 1 && this.unit != 2 && this.unit != 0) {
			dpi = (float) GraphicsHelper.convertValueDefault(2, graphicsRenderer.getPageUnit(),
					(double) graphicsRenderer.getDpiY());
		}
		return toPixels(dpi);
	}

	/**
	 * The result is line spacing divided by em height, times the size converted to unit 4, times
	 * dpi.
	 */
	public float toPixels(float dpi) {
		// A family with glyph height 2355 and 2048 units per em gives a scale of about 1.15, so
		// the result is 1.15 times the converted size times dpi.
		return (float) (getScaleFactor()
				* GraphicsHelper.convertValueDefault(this.unit, 4, (double) this.size) * dpi);
	}

	/**
	 * Builds an AWT font from a LogFont. The difference between orientation and escapement, in
	 * tenths, is converted from degrees to radians and passed as the rotation angle. It is
	 * applied only when its magnitude in degrees exceeds 0.05.
	 */
	public static BarcodeFont fromDescriptor(FontRecord logFont) {
		float f = logFont.escapement / 10.0F;
		// Orientation 900 with escapement 0 gives 90 degrees, applied below as a rotation of about
		// 1.571 radians.
		float rotationDegrees = (logFont.orientation - logFont.escapement) / 10.0F;
		HashMap map = new HashMap<>();
		byte b = logFont.charSet;
		String str = logFont.faceName;
		// A non-empty face name is used as is; otherwise pitchAndFamily 0x22, for example, has
		// high nibble 0x20 and maps to "sansserif", and a nibble not listed maps to the empty
		// string.
		if (!"".equals(str)) {
			map.put(TextAttribute.FAMILY, str);
		} else {
			// The high nibble of the pitch-and-family byte selects a generic family.
			map.put(TextAttribute.FAMILY,
					(logFont.pitchAndFamily & 0xF0) != 48
							? (logFont.pitchAndFamily & 0xF0) != 32
									? (logFont.pitchAndFamily & 0xF0) != 16
											? (logFont.pitchAndFamily & 0xF0) != 80
													? (logFont.pitchAndFamily & 0xF0) != 64 ? "" : "script"
													: "decorative"
											: "serif"
									: "sansserif"
							: "monospaced");
		}
		Float fontSize = null;
		// Positive heights are divided by 1.2, so 24 becomes 20, and negative heights are negated,
		// so -16 becomes 16; zero leaves SIZE unset, which keeps the AWT default size and skips
		// the width step below.
		if (logFont.height > 0) {
			fontSize = Float.valueOf(logFont.height / 1.2f);
		} else if (logFont.height < 0) {
			fontSize = Float.valueOf((float) (-logFont.height));
		}
		if (fontSize != null) {
			map.put(TextAttribute.SIZE, fontSize);
		}
		// A zero weight leaves WEIGHT unset; other weights fall into bands of one hundred, so 400
		// maps to WEIGHT_REGULAR and 700 to WEIGHT_BOLD.
		if (logFont.weight != 0) {
			if (logFont.weight >= 0 && logFont.weight < 300) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRA_LIGHT);
			} else if (logFont.weight >= 300 && logFont.weight < 400) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_DEMILIGHT);
			} else if (logFont.weight >= 400 && logFont.weight < 500) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
			} else if (logFont.weight >= 500 && logFont.weight < 600) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_SEMIBOLD);
			} else if (logFont.weight >= 600 && logFont.weight < 700) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_MEDIUM);
			} else if (logFont.weight >= 700 && logFont.weight < 800) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
			} else if (logFont.weight >= 800 && logFont.weight < 900) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
			} else if (logFont.weight < 900 || logFont.weight >= 1000) {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRABOLD);
			} else {
				map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_HEAVY);
			}
		}
		// Any non-zero italic value selects oblique posture.
		if (logFont.italic != 0) {
			map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		} else {
			map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
		}
		// Underline and strikeout take effect only for the exact value 1.
		if (logFont.underline == 1) {
			map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		}
		if (logFont.strikeOut == 1) {
			map.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
		}
		map.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
		Font font = new Font(map);
		if (logFont.width != 0 && fontSize != null) {
			// Scale the width relative to the font's average character width.
			int[] widths = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB_PRE).getGraphics().getFontMetrics(font).getWidths();
			float total = 0.0F;
			for (int i2 = 0; i2 < widths.length; i2++) {
				total += (float) widths[i2];
			}
			float average = total / widths.length;
			// A width of 10 with an average advance of 8 gives a WIDTH of 1.25; the font is
			// rebuilt from the map so the new attribute takes effect.
			map.put(TextAttribute.WIDTH, new Float(logFont.width / average));
			font = new Font(map);
		}
		Font deriveFont = font;
		// A rotation within 0.05 degrees of zero is skipped and leaves the font untransformed.
		if (Math.abs(rotationDegrees) > 0.05d) {
			deriveFont = deriveFont.deriveFont(AffineTransform.getRotateInstance(Math.toRadians(rotationDegrees)));
		}
		return fromFont(deriveFont);
	}

	@Override
	public String toString() {
		return "[Font: Name=" + getName() + ", Size=" + getSize() + ", Style=" + getStyle() + ", Units=" + getUnit()
				+ "]";
	}

	/**
	 * Wraps CloneNotSupportedException in an unchecked exception.
	 */
	protected Object cloneFont() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Font getFont() {
		if (this.disposed) {
			throw new ArgumentException("Parameter is invalid");
		}
		return this.font;
	}

	/**
	 * The copy starts from a clone of the source at its current style, and its AWT font is then
	 * replaced by the source font derived with the map. Size, unit, name and family therefore
	 * still reflect the source, not the map; a disposed source throws.
	 */
	public static BarcodeFont deriveWithMap(BarcodeFont barcodeFont, Map map) {
		Font font = toFont(barcodeFont);
		BarcodeFont barcodeFont2 = new BarcodeFont((BarcodeFont) barcodeFont.deepClone(), barcodeFont.getStyle());
		barcodeFont2.font = font.deriveFont(map);
		return barcodeFont2;
	}

	/**
	 * The AWT font is derived with the size converted to unit 2, while the size and unit
	 * fields record the given values.
	 */
	public static BarcodeFont withSizeAndUnit(BarcodeFont barcodeFont, float size, int unit) {
		// Size 12 with unit 2 derives the font at 12 directly, while any other unit is converted
		// first; the copy shares the source's remaining fields through the shallow clone.
		BarcodeFont barcodeFont2 = (BarcodeFont) barcodeFont.deepClone();
		barcodeFont2.size = size;
		barcodeFont2.unit = unit;
		double d = size;
		if (unit != 2) {
			d = GraphicsHelper.convertValueDefault(unit, 2, (double) size);
		}
		barcodeFont2.font = barcodeFont.font.deriveFont((float) d);
		return barcodeFont2;
	}

	/**
	 * The checks run in order: emSize must be finite and positive, unit 1 is rejected, and the
	 * family must support the style unless RuntimeSettings.ignoreUnsupportedFontStyles is set. No
	 * field is assigned before a check fails.
	 */
	private void initialize(FontFamily fontFamily, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont, boolean bDummy) {
		if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0.0f) {
			throw new ArgumentException("Parameter 'emSize' is invalid");
		} else if (unit == 1) {
			throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");
		} else if (fontFamily.hasGlyph(style) || RuntimeSettings.ignoreUnsupportedFontStyles) {
			this.unit = unit;
			this.charSet = gdiCharSet;
			this.gdiVerticalFont = gdiVerticalFont;
			Map map = new HashMap<>();
			// Posture and weight are reset to regular first, so the style bits applied next decide
			// bold and italic.
			map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
			map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
			this.size = emSize;
			double d = this.size;
			if (this.unit != 2) {
				d = GraphicsHelper.convertValueDefault(this.unit, 2, (double) this.size);
			}
			map.put(TextAttribute.SIZE, new Float(d));
			Map styled = StringNormalizer.applyStyle(map, style, false);
			this.font = fontFamily.getFont(style).deriveFont(styled);
			// The name comes from the derived AWT font, not from the requested family name.
			this.name = this.font.getName();
		} else {
			throw new ArgumentException("Font '" + fontFamily.getFamilyName() + "' does not support style '"
					+ EnumBase.getName(FontStyle.class, style) + "'");
		}
	}

	/**
	 * Null and empty strings give false.
	 */
	private static boolean isAliasName(String str) {
		return str != null && str.length() > 0 && str.charAt(0) == '@';
	}

	/**
	 * Both metrics are taken for the current style, which reads the font, so this throws after
	 * dispose.
	 */
	private float getScaleFactor() {
		return (float) (((double) getFamily().getGlyphHeight(getStyle())) / getFamily().getUnitsPerEm(getStyle()));
	}

	private static int getStyleFlags(Font font) {
		int i = 0;
		Map attributes = font.getAttributes();
		Float weight = (Float) attributes.get(TextAttribute.WEIGHT);
		if (weight != null && weight >= TextAttribute.WEIGHT_BOLD) {
			i |= 1;
		}
		Float posture = (Float) attributes.get(TextAttribute.POSTURE);
		if (posture != null && posture == TextAttribute.POSTURE_OBLIQUE) {
			i |= 2;
		}
		Integer underline = (Integer) attributes.get(TextAttribute.UNDERLINE);
		if (underline != null && underline == TextAttribute.UNDERLINE_ON) {
			i |= 4;
		}
		Boolean strikethrough = (Boolean) attributes.get(TextAttribute.STRIKETHROUGH);
		if (strikethrough != null && strikethrough == TextAttribute.STRIKETHROUGH_ON) {
			i |= 8;
		}
		return i;
	}

	/**
	 * Null gives null, and a disposed font throws.
	 */
	public static Font toFont(BarcodeFont barcodeFont) {
		if (barcodeFont == null) {
			return null;
		}
		return barcodeFont.getFont();
	}

	/**
	 * Null gives null; the font is registered with the local graphics environment before it is
	 * wrapped.
	 */
	public static BarcodeFont fromFont(Font font) {
		if (font == null) {
			return null;
		}
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
		return new BarcodeFont(font);
	}
}
