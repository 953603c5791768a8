package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * A colour as cyan, magenta, yellow and black ink amounts, 0..255 each.
 */
public class CmykColor
{
	private byte c;
	private byte m;
	private byte y;
	private byte k;

	public CmykColor()
	{
	}

	public static CmykColor fromCmyk(int c, int m, int y, int k)
	{
		CmykColor color = new CmykColor();
		color.c = (byte) c;
		color.m = (byte) m;
		color.y = (byte) y;
		color.k = (byte) k;
		return color;
	}

	public byte getC()
	{
		return c;
	}

	public byte getM()
	{
		return m;
	}

	public byte getY()
	{
		return y;
	}

	public byte getK()
	{
		return k;
	}

	/**
	 * The four amounts packed into an int: C in bits 24..31 down to K in bits 0..7.
	 */
	public int toCmyk()
	{
		return (c & 0xFF) << 24 | (m & 0xFF) << 16 | (y & 0xFF) << 8 | (k & 0xFF);
	}

	public void copyTo(CmykColor dest)
	{
		dest.c = c;
		dest.m = m;
		dest.y = y;
		dest.k = k;
	}

	public CmykColor copy()
	{
		CmykColor dest = new CmykColor();
		copyTo(dest);
		return dest;
	}
}
