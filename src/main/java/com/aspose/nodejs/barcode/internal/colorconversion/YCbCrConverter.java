/*
 * Converts each packed pixel int to three bytes, Y, Cb and Cr, using the same luma weights as the
 * grayscale converter and rounding each through clamp; bytes needs three entries per pixel.
 */
package com.aspose.nodejs.barcode.internal.colorconversion;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.jpeg.ColorConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Writes Y, Cb, Cr bytes per ARGB pixel, by the JFIF equations.
 */
public class YCbCrConverter extends ColorConverter
{
	public YCbCrConverter(PixelRowProcessor next)
	{
		this.next = next;
		this.buffer = PixelFormat.yCbCr();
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
			bytes[pointer++] = clamp(0.299 * red + 0.587 * green + 0.114 * blue);
			// The 128 offset centres chroma: any gray such as 100, 100, 100 gives Cb = Cr = 128,
			// while pure blue gives Cb = 255.5, clamped to 255.
			bytes[pointer++] = clamp(128 - 0.168736 * red - 0.331264 * green + 0.5 * blue);
			bytes[pointer++] = clamp(128 + 0.5 * red - 0.418688 * green - 0.081312 * blue);
		}
	}

	private static byte clamp(double value)
	{
		return (byte) (int) Math.max(0, Math.min(255, value + 0.5));
	}
}
