/*
 * Precomputes cumulative advances for a whole string, so range widths and line breaks become array
 * lookups. advances has length+1 entries: advances[0] is 0 and advances[i+1] adds the advance of
 * character i, so getAdvance is one subtraction and findLineBreak scans forward. Each character's
 * advance comes from the alternative font if it has the glyph, else from the primary font, else
 * from a default glyph advance, scaled by FontState's size and ascender.
 */
package com.aspose.nodejs.barcode.internal.textmetrics;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.font2.FontFace;
import com.aspose.nodejs.barcode.internal.font2.FontScale;
import com.aspose.nodejs.barcode.internal.font2.GlyphInfo;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;
import com.aspose.nodejs.barcode.internal.math.CharUtils;

/**
 * {@link StringMetrics} is a helper {@link TextMetrics} implementation that is using simple approach to obtain
 * text metrics based by gathering per-character font glyph metadata from FontDatas.
 */
public class StringMetrics implements TextMetrics
{
	private final String text;
	private final FontState primary;
	private final FontState fallback;
	private final float[] advances;

	/**
	 * Creates new {@link StringMetrics} instance.
	 *
	 * @param text     target text
	 * @param font     primary font
	 * @param altFont  alternative font, checked for a glyph before the primary font; may be null
	 */
	public StringMetrics(String text, BarcodeFont font, BarcodeFont altFont)
	{
		this.text = text;
		primary = new FontState(font);
		fallback = altFont != null ? new FontState(altFont) : null;
		advances = new float[text.length() + 1];

		float adv = 0;
		// The value is truncated to int: an ascent of 1024 gives 20, and 800 gives 15 (from
		// 15.625).
		int deltaAdvance = (int) ((primary.ascent / 512f) * 10);

		if (font.getName().equals("Gulim")) deltaAdvance /= 2;

		float actualAdvance = FontUtils.scaleFraction(primary.fontSize, primary.ascent, deltaAdvance);

		for (int i = 0; i < text.length(); i++)
		{
			float realComputed = getCharAdvance(text.charAt(i));

			// style bit 1 requested on a "Regular" face adds extra advance per char
			if ((font.getStyle() & 1) == 1
					&& font.getFamily().getGlyph(font.getStyle()).getStyleName().equals("Regular"))
			{
				float delta = actualAdvance;
				realComputed += delta;
			}

			adv += realComputed;
			advances[i + 1] = adv;
		}
	}

	@Override
	public float getAdvance(int startIndex, int endIndex)
	{
		// endIndex is exclusive, so equal indices give 0.
		return advances[endIndex] - advances[startIndex];
	}

	@Override
	public int findLineBreak(int startIndex, float maxAdvance)
	{
		int length = text.length();
		for (int i = startIndex; i < length; i++)
		{
			float advance = advances[i + 1] - advances[startIndex];
			// Returns the first index whose character pushes the width past maxAdvance, which is
			// the exclusive end of the fitting range: advances 0, 5, 10, 15 with start 0 and max
			// 12 return 2.
			if (advance > maxAdvance) return i;
		}
		return length;
	}

	private float getCharAdvance(char ch)
	{
		if (ch == '\t' || Character.isIdentifierIgnorable(ch))
		{
			return 0;
		}

		if (fallback != null)
		{
			if (fallback.font != null)
			{
				GlyphInfo fallbackGlyph = fallback.font.getGlyph(ch);
				if (fallbackGlyph != null)
				{
					return scaledAdvance(fallback.fontSize, fallback.ascent, fallbackGlyph);
				}
			}
		}

		if (primary.font != null)
		{
			GlyphInfo fontGlyph = primary.font.getGlyph(ch);
			if (fontGlyph != null)
			{
				return scaledAdvance(primary.fontSize, primary.ascent, fontGlyph);
			}
		}

		// With no glyph in either font, the alternative font's default is used if that font
		// exists. Otherwise a surrogate half gets half the primary default, so a pair adds up to
		// one default advance.
		return (fallback != null) ? fallback.defaultAdvance : (CharUtils.isSurrogate(ch) ? primary.defaultAdvance / 2 : primary.defaultAdvance);
	}

	private float scaledAdvance(float fontSize, float ascent, GlyphInfo glyph)
	{
		return FontUtils.scaleFraction(fontSize, ascent, glyph.getAdvanceWidth());
	}

	private class FontState
	{
		private final float fontSize;
		private final float ascent;
		private final FontScale font;
		private final float defaultAdvance;

		public FontState(BarcodeFont font)
		{
			this.fontSize = font.getFont().getSize2D();
			FontFace matchingFace = font.getFamily().getGlyph(font.getStyle());
			this.ascent = matchingFace.getAscender();
			this.font = matchingFace.getBounds();
			this.defaultAdvance = scaledAdvance(fontSize, ascent, this.font.getDefaultGlyph());
		}
	}
}
