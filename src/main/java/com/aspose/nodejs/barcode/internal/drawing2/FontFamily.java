/*
 * Wraps a font family name, resolved through a font provider's registry, into an array of java.awt
 * Font objects indexed by the bold and italic style bits, and answers per-style questions about
 * ascent, descent, height, units per em and glyph availability. Each query first asks the registry
 * for a face for that style, cached in faceCache, and uses its values. Without a face it falls
 * back to AWT FontMetrics, cached in metricsCache. Three shared families built by FontSelector
 * back the default, alternative and fallback getters, which hand out clones. Equality and hashing
 * ignore case in the family name.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.font.FontCatalog;
import com.aspose.nodejs.barcode.internal.font.FontProvider;
import com.aspose.nodejs.barcode.internal.font2.FontFace;

import com.aspose.nodejs.barcode.internal.fonts4.FontNameUtil;
import com.aspose.nodejs.barcode.internal.fonts2.FontSelector;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;
import com.aspose.nodejs.barcode.internal.graphics.StringNormalizer;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FontFamily implements Cloneable
{
	/**
	 * These shared instances are built in the static block. The getters rebuild one only if it is
	 * null, and they return a clone rather than the shared object.
	 */
	private static FontFamily defaultFamily;
	private static FontFamily altFamily;
	private static FontFamily fallbackFamily;
	/**
	 * The catalog is shared: it answers getFamilies and is one of the provider candidates when no
	 * provider is given.
	 */
	private static final FontCatalog fontCatalog = new FontCatalog();
	/**
	 * A plain AWT component, used here only to get FontMetrics through getFontMetrics.
	 */
	private static final Container metricsContainer = new Container();
	private FontProvider provider;
	/**
	 * Per-instance caches keyed by style value. A copy made by cloneFamily shares these maps with
	 * its source, because Object.clone copies fields shallowly.
	 */
	private Map<Integer, FontMetrics> metricsCache;
	private Map<Integer, FontFace> faceCache;
	private String familyName;
	/**
	 * getFont indexes this array by style & 3. Entry 0 is the fallback for every style and is
	 * checked for null in initialize.
	 */
	private Font[] fonts;
	/**
	 * True for the Java logical font names; in that case hasGlyph answers from the Font array
	 * alone.
	 */
	private boolean isLogicalFont;

	static {
		defaultFamily = FontSelector.createFont(2);
		altFamily = FontSelector.createFont(1);
		fallbackFamily = FontSelector.createFont(0);
	}

	/**
	 * Copies the provider, fonts, name and logical flag from a family that FontSelector builds for
	 * the given value, but starts with empty caches of its own.
	 */
	public FontFamily(int styles)
	{
		this.metricsCache = new HashMap<>();
		this.faceCache = new HashMap<>();
		FontFamily tmp = FontSelector.createFont(styles);
		this.provider = tmp.provider;
		this.fonts = tmp.fonts;
		this.familyName = tmp.familyName;
		this.isLogicalFont = tmp.isLogicalFont;
	}

	public FontFamily(String name) {
		this(name, null);
	}

	/**
	 * A null provider is replaced by one chosen in initialize; a null name throws
	 * ArgumentNullException.
	 */
	public FontFamily(String name, FontProvider provider) {
		this.metricsCache = new HashMap<>();
		this.faceCache = new HashMap<>();
		this.initialize(name, provider);
	}

	public static FontFamily[] getFamilies() {
		return fontCatalog.getFamilies();
	}

	public static FontFamily getDefaultFamily()
	{
		if (FontFamily.defaultFamily == null) {
			FontFamily.defaultFamily = FontSelector.createFont(2);
		}
		return (FontFamily) FontFamily.defaultFamily.cloneFamily();
	}

	public static FontFamily getAltFamily()
	{
		if (FontFamily.altFamily == null) {
			FontFamily.altFamily = FontSelector.createFont(1);
		}
		return (FontFamily) FontFamily.altFamily.cloneFamily();
	}

	public static FontFamily getFallbackFamily()
	{
		if (FontFamily.fallbackFamily == null) {
			FontFamily.fallbackFamily = FontSelector.createFont(0);
		}
		return (FontFamily) FontFamily.fallbackFamily.cloneFamily();
	}

	public String getFamilyName() {
		return this.familyName;
	}

	public void release() {
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FontFamily)) {
			return false;
		}
		// Matches names without regard to case, consistent with hashCode lowercasing the name.
		return StringUtil.compareCase(getFamilyName(), ((FontFamily)obj).getFamilyName(), true) == 0;
	}

	/**
	 * The argument is only checked for null; any non-null value returns the same catalog list as
	 * getFamilies().
	 */
	public static FontFamily[] getFamilies(Object obj) {
		if (obj == null) {
			throw new ArgumentNullException("graphics");
		}
		return fontCatalog.getFamilies();
	}

	public int hashCode()
	{
		return getFamilyName().toLowerCase().hashCode();
	}

	/**
	 * Any failure while building the locale or reading the localized name falls back to the plain
	 * family name.
	 */
	public String getLocalizedName(int culture) {
		try {
			Locale locale = CultureInfo.toLocale(new CultureInfo(culture));
			return this.fonts[0].getFamily(locale);
		}
		catch (Exception e) {
		}
		return getFamilyName();
	}

	public String toString()
	{
		return StringUtil.format("[{0}: Name={1}]", new Object[] { getClass().getName(), getFamilyName() });
	}

	private void initialize(String name, FontProvider provider) {
		if (name == null) {
			throw new ArgumentNullException("name");
		}
		// When no provider is given, TypeUtil.coalesce chooses between the font utilities'
		// provider and the shared catalog.
		if (provider == null)
			this.provider = TypeUtil.coalesce(FontUtils.getProvider(), fontCatalog);
		else {
			this.provider = provider;
		}
		// Try substitute names until fonts are found or the name stops changing
		Font[] found = null;
		// getFonts returns null when nothing matches. The loop ends when mapFontName returns
		// the same name, and that last name is the one reported in the error.
		while ((found = this.provider.getRegistry().getFonts(name)) == null) {
			String newName = FontNameUtil.mapFontName(name);
			if (name.equals(newName)) {
				break;
			}
			name = newName;
		}

		// Reached only when the loop stopped because the name mapped to itself with still no
		// match.
		if (found == null)
		{
			throw new ArgumentException(StringUtil.format("FontFamily '{0}' not found", new Object[] { name }), name);
		}

		// The first entry backs every style that lacks its own font, so a null there is rejected.
		if (found[0] == null)
		{
			throw new ArgumentException(StringUtil.format("FontFamily '{0}' not supported", new Object[] { name }), name);
		}

		this.fonts = found;
		this.familyName = this.fonts[0].getFamily();
		String lowerFamily = this.familyName.toLowerCase();
		// The lowercased name is compared against the five Java logical font names.
		this.isLogicalFont = (("sansserif".equals(lowerFamily)) || ("serif".equals(lowerFamily)) || ("monospaced".equals(lowerFamily)) || ("dialog".equals(lowerFamily)) || ("dialoginput".equals(lowerFamily)));
	}

	/**
	 * Builds metrics at twice the units per em and caches them per style; the ascent, descent and
	 * height getters shift right by one to halve them. Example: 2048 units per em gives a derived
	 * size of 4096, and an AWT ascent of 3800 is reported as 1900.
	 */
	private FontMetrics getMetrics(int style) {
		FontMetrics metrics = this.metricsCache.get(Integer.valueOf(style));
		if (metrics == null) {
			Font font = getFont(style);
			// Style attributes go onto the font's own attribute map before the size entry is
			// overridden.
			Map map = StringNormalizer.applyStyle(font.getAttributes(), style, true);
			map.put(TextAttribute.SIZE, Float.valueOf(getUnitsPerEm(style) << 1));
			metrics = metricsContainer.getFontMetrics(font.deriveFont(map));
			this.metricsCache.put(Integer.valueOf(style), metrics);
		}
		return metrics;
	}

	/**
	 * Caches the registry face for this family name and style. Callers treat a null face as absent
	 * and use the metric fallbacks.
	 */
	public FontFace getGlyph(int style) {
		FontFace glyph = this.faceCache.get(Integer.valueOf(style));
		if (glyph == null) {
			glyph = this.provider.getRegistry().resolveEntryAt(getFamilyName(), style);
			this.faceCache.put(Integer.valueOf(style), glyph);
		}
		return glyph;
	}

	private com.aspose.nodejs.barcode.internal.font2.FontFamily getFamilyInfo() {
		return this.provider.getRegistry().resolveEntry(getFamilyName());
	}

	/**
	 * Like the descent, units-per-em and height getters below, this prefers a value from the
	 * registry face and falls back to AWT metrics when there is none. Here the face value comes
	 * from getAdvance.
	 */
	public int getGlyphAscent(int style) {
		FontFace glyph = getGlyph(style);
		return glyph == null ? getFontAscent(style) : glyph.getAdvance();
	}

	public int getFontAscent(int style)
	{
		return getMetrics(style).getAscent() >> 1;
	}

	public int getGlyphDescent(int style) {
		FontFace glyph = getGlyph(style);
		return glyph == null ? getFontDescent(style) : glyph.getBearing();
	}

	private int getFontDescent(int style)
	{
		return getMetrics(style).getDescent() >> 1;
	}

	/**
	 * Without a face this falls back to 2048, and getMetrics relies on this value for its derived
	 * font size.
	 */
	public int getUnitsPerEm(int style) {
		FontFace glyph = getGlyph(style);
		return glyph == null ? getDefaultUnitsPerEm(style) : glyph.getAscender();
	}

	private int getDefaultUnitsPerEm(int style) {
		return 2048;
	}

	public int getGlyphHeight(int style) {
		FontFace glyph = getGlyph(style);
		return glyph == null ? getFontHeight(style) : glyph.getXHeight();
	}

	private int getFontHeight(int style)
	{
		return getMetrics(style).getHeight() >> 1;
	}

	/**
	 * Decision order: logical fonts answer from the Font array, and a found face means true. With
	 * no face, missing family info or zero faces defers to the Font array, family flags of zero
	 * mean true, and anything else gives false.
	 */
	public boolean hasGlyph(int style) {
		if (this.isLogicalFont) {
			return hasFont(style);
		}
		FontFace glyph = getGlyph(style);
		boolean hasGlyph = glyph != null;
		if (!hasGlyph) {
			com.aspose.nodejs.barcode.internal.font2.FontFamily familyInfo = getFamilyInfo();
			if ((familyInfo == null) || (familyInfo.getFaceCount() == 0)) {
				return hasFont(style);
			}
			if (familyInfo.getFlags() == 0) {
				return true;
			}
		}
		return hasGlyph;
	}

	public boolean hasFont(int style)
	{
		return getFont(style) != null;
	}

	/**
	 * Scales the gap between the AWT ascent and the face ascent from font units to the given size.
	 * Example: ascents 1900 and 1854, size 12 and 2048 units per em give 46 * 12 / 2048 ≈ 0.27. A
	 * zero AWT ascent is replaced by the default family's glyph ascent.
	 */
	public float getScaledOffset(int style, float size) {
		int fontAscent = getFontAscent(style);
		if (fontAscent == 0) {
			fontAscent = getDefaultFamily().getGlyphAscent(style);
		}
		int glyphAscent = getGlyphAscent(style);
		return (fontAscent - glyphAscent) * size / getUnitsPerEm(style);
	}

	/**
	 * Only the bold (1) and italic (2) bits of FontStyle choose the entry, so underline and
	 * strikeout are ignored; style 5 selects index 1. A missing variant falls back to entry 0.
	 */
	Font getFont(int style) {
		Font font = this.fonts[(style & 0x3)];
		if (font == null) {
			font = this.fonts[0];
		}
		return font;
	}

	/**
	 * Shallow clone: the fonts array and both caches are shared with the source.
	 */
	protected Object cloneFamily()
	{
		try
		{
			return clone();
		} catch (CloneNotSupportedException exception) {
			throw new IllegalStateException(exception);
		}
	}
}
