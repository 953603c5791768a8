package com.aspose.nodejs.barcode.internal.typography;

/**
 * The PANOSE classification of a typeface (OS/2 table): ten bytes, of which byte 1 is the serif
 * style and byte 3 the proportion.
 */
public class PanoseInfo
{
	private final byte[] values;

	public PanoseInfo(byte[] values)
	{
		this.values = values;
	}

	/** 11 to 13 are the sans-serif styles; 1 means no fit. */
	public int getSerifStyle()
	{
		return values[1] & 0xFF;
	}

	/** 9 marks a monospaced face. */
	public int getProportion()
	{
		return values[3] & 0xFF;
	}
}
