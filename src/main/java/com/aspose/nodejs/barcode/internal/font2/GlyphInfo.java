package com.aspose.nodejs.barcode.internal.font2;

/**
 * The horizontal metrics of one glyph, in font units.
 */
public class GlyphInfo
{
	private final int advanceWidth;

	public GlyphInfo(int advanceWidth)
	{
		this.advanceWidth = advanceWidth;
	}

	public final int getAdvanceWidth()
	{
		return advanceWidth;
	}
}
