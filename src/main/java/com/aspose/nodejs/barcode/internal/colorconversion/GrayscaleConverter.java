/*
 * Turns each packed pixel int into one luma byte, reading bits 16-23, 8-15 and 0-7 as red, green
 * and blue and ignoring the top byte; bytes needs at least as many entries as bgra.
 */
package com.aspose.nodejs.barcode.internal.colorconversion;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.jpeg.ColorConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Writes one luma byte per ARGB pixel (JFIF weights).
 */
public class GrayscaleConverter extends ColorConverter
{
	public GrayscaleConverter(PixelRowProcessor next)
	{
		this.next = next;
		this.buffer = PixelFormat.grayscale();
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
		}
	}

	private static byte clamp(double value)
	{
		// Adds 0.5, clamps to 0..255 and truncates, which rounds: pure red gives 76.245 + 0.5, so
		// 76.
		return (byte) (int) Math.max(0, Math.min(255, value + 0.5));
	}
}
