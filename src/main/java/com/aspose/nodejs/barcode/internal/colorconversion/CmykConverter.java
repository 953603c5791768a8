package com.aspose.nodejs.barcode.internal.colorconversion;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.jpeg.ColorConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Writes C, M, Y, K bytes per ARGB pixel, 255 meaning full ink, as pixelconvert.RgbToCmyk does: K is
 * the smallest complement and C, M, Y are the rest scaled by 1 - K.
 */
public class CmykConverter extends ColorConverter
{
	public CmykConverter(PixelRowProcessor next)
	{
		this.next = next;
		this.buffer = PixelFormat.cmyk32();
	}

	@Override
	protected void convertToBytes(int[] bgra, byte[] bytes)
	{
		int pointer = 0;
		for (int i = 0; i < bgra.length; i++)
		{
			int red = (bgra[i] >> 16) & 0xFF;
			int green = (bgra[i] >> 8) & 0xFF;
			int blue = bgra[i] & 0xFF;
			int black = 255 - Math.max(red, Math.max(green, blue));
			// Black leaves no room for C, M and Y, so they stay 0.
			double scale = black == 255 ? 0 : 255.0 / (255 - black);
			bytes[pointer++] = clamp((255 - red - black) * scale);
			bytes[pointer++] = clamp((255 - green - black) * scale);
			bytes[pointer++] = clamp((255 - blue - black) * scale);
			bytes[pointer++] = (byte) black;
		}
	}

	private static byte clamp(double value)
	{
		return (byte) (int) Math.max(0, Math.min(255, value + 0.5));
	}
}
