/*
 * Each pixel's four source bytes become fractions c, m, y and k, are combined into red, green and
 * blue on a 0..255 scale, and are written as one luma byte and two chroma bytes centred on 128.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts 4-byte CMYK source pixels, read as CmykToRgbConverter2 reads them, to RGB and writes
 * them as 3-byte Y, Cb, Cr pixels.
 */
public class CmykToRgbConverter extends PixelLineConverter
{
	public CmykToRgbConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		for (int r = 0; r < rows; ++r)
		{
			int src = srcOffset + r * srcLineSize;
			int dstPos = r * dstStride + dstOffset;

			for (int col = 0; col < width; col++)
			{
				// A byte of 255 gives 0 here, which the 1 - c below turns back into full strength.
				double c = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double m = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double y = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double k = 1 - (srcRawData[src++] & 0xFF) / 255.0;

				// This equals 255 times the C and K bytes over 255, so C and K bytes of 255 give
				// red 255, and a K byte of 0 gives 0.
				double red = 255 * (1 - c) * (1 - k);
				double green = 255 * (1 - m) * (1 - k);
				double blue = 255 * (1 - y) * (1 - k);

				// White (255, 255, 255) gives Y 255, and Cb and Cr both stay at 128 because each
				// chroma row's weights sum to zero.
				dst[dstPos++] = toByte(0.299 * red + 0.587 * green + 0.114 * blue);
				dst[dstPos++] = toByte(128 - 0.168736 * red - 0.331264 * green + 0.5 * blue);
				dst[dstPos++] = toByte(128 + 0.5 * red - 0.418688 * green - 0.081312 * blue);
			}
		}
	}

	private static byte toByte(double value)
	{
		// Adding 0.5 before truncating rounds to the nearest value, and the clamp keeps results
		// inside 0..255.
		return (byte) (int) MathHelper.max(0, MathHelper.min(255, value + 0.5));
	}
}
