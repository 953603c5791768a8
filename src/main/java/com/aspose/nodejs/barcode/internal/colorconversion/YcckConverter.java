/*
 * Turns each packed pixel into four bytes of inverted YCCK. The pipeline maps RGB scaled to 0..1
 * into four ink values. C, M and Y are clamped to 0..255 and taken from 255 to give RGB-like
 * values, which the JFIF YCbCr equations convert. Each of the four results is then stored as 255
 * minus itself.
 */
package com.aspose.nodejs.barcode.internal.colorconversion;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.jpeg.ColorConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;

/**
 * Runs RGB through the RGB and CMYK ICC profiles to C, M, Y, K, re-expresses 255 minus C, M, Y as
 * YCbCr and writes all four bytes inverted, as Adobe transform 2 stores YCCK.
 */
public class YcckConverter extends ColorConverter
{
	private final ColorPipeline transform = new ColorPipeline();

	public YcckConverter(PixelRowProcessor next, ColorProfile rgbProfile, ColorProfile cmykProfile)
	{
		this.next = next;
		this.buffer = PixelFormat.ycck();
		transform.loadFromStream(rgbProfile);
		transform.loadFromStream(cmykProfile);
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
			// Fresh arrays are made for each pixel; the pipeline writes its four outputs into ink.
			double[] ink = new double[4];
			transform.transform(new double[] { red / 255d, green / 255d, blue / 255d }, ink);
			double r = 255 - Math.max(0, Math.min(255, ink[0] * 255));
			double g = 255 - Math.max(0, Math.min(255, ink[1] * 255));
			double b = 255 - Math.max(0, Math.min(255, ink[2] * 255));
			// With ink 0, 0, 0, 0 the values r, g and b are 255, so the bytes come out as 0, 127,
			// 127 and 255.
			bytes[pointer++] = clamp(255 - (0.299 * r + 0.587 * g + 0.114 * b));
			bytes[pointer++] = clamp(255 - (128 - 0.168736 * r - 0.331264 * g + 0.5 * b));
			bytes[pointer++] = clamp(255 - (128 + 0.5 * r - 0.418688 * g - 0.081312 * b));
			bytes[pointer++] = clamp(255 - ink[3] * 255);
		}
	}

	private static byte clamp(double value)
	{
		return (byte) (int) Math.max(0, Math.min(255, value + 0.5));
	}
}
