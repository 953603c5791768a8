/*
 * Copies red, green and blue out of each packed pixel int into three consecutive bytes, dropping
 * the top byte; bytes needs three entries per pixel.
 */
package com.aspose.nodejs.barcode.internal.colorconversion;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.jpeg.ColorConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Writes R, G, B bytes per ARGB pixel; alpha is dropped.
 */
public class RgbConverter extends ColorConverter
{
	public RgbConverter(PixelRowProcessor next)
	{
		this.next = next;
		this.buffer = PixelFormat.rgb24();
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
			// The channels are already 0..255, so they are stored without rounding or clamping.
			bytes[pointer++] = (byte) red;
			bytes[pointer++] = (byte) green;
			bytes[pointer++] = (byte) blue;
		}
	}
}
