package com.aspose.nodejs.barcode.internal.font2;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the characters of a font to the metrics of their glyphs. A symbol font maps its characters
 * into the 0xF000 private-use page, so a character below 0x100 is also looked up there.
 */
public class FontScale
{
	private final boolean symbol;
	private final Map<Integer, GlyphInfo> glyphs = new HashMap<Integer, GlyphInfo>();
	private GlyphInfo defaultGlyph = new GlyphInfo(0);

	public FontScale(boolean symbol)
	{
		this.symbol = symbol;
	}

	public final void addGlyph(int charCode, GlyphInfo glyph)
	{
		glyphs.put(charCode, glyph);
	}

	/**
	 * Returns null when the font has no glyph for the character.
	 */
	public final GlyphInfo getGlyph(char ch)
	{
		GlyphInfo glyph = glyphs.get((int)ch);
		if (glyph == null && symbol && ch < 0x100)
		{
			glyph = glyphs.get(0xF000 + ch);
		}
		return glyph;
	}

	/**
	 * The metrics of glyph 0, the one drawn for characters the font does not map.
	 */
	public final GlyphInfo getDefaultGlyph()
	{
		return defaultGlyph;
	}

	public final void setDefaultGlyph(GlyphInfo value)
	{
		defaultGlyph = value;
	}
}
