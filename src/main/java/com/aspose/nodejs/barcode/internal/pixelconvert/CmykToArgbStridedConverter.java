/*
 * Converts rows of CMYK-style pixels to 4-byte pixels that end in 255. Each of the first three
 * output bytes is a source byte times the fourth byte over 255, kept in source order. Unlike the
 * fixed 4-byte stepping of the other converters, each pixel's start is computed from the source
 * format's bits per pixel.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToArgbStridedConverter extends PixelLineConverter
{
	public CmykToArgbStridedConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		for (int r = 0; r < rows; ++r)
		{
			int srcPos = srcOffset + r * srcLineSize;
			int dstPos = r * dstStride + dstOffset;

			for (int col = 0; col < width; col++)
			{
				// With 32 bits per pixel the step is 4 bytes; only the first four bytes of each
				// pixel are read, whatever the step.
				int src = srcPos + col * (srcFormat.getBitsPerPixel() / 8);
				double c = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double m = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double y = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double k = 1 - (srcRawData[src++] & 0xFF) / 255.0;

				// Output keeps source order, so the first output byte comes from the first source
				// byte; e.g. bytes 200 and 255 give 200.
				dst[dstPos++] = (byte)(int)MathHelper.max(0, MathHelper.min(255,  255 * (1 - c) * (1 - k)));
				dst[dstPos++] = (byte)(int)MathHelper.max(0, MathHelper.min(255,  255 * (1 - m) * (1 - k)));
				dst[dstPos++] = (byte)(int)MathHelper.max(0, MathHelper.min(255,  255 * (1 - y) * (1 - k)));
				// The fourth output byte is always opaque and does not depend on the source.
				dst[dstPos++] = (byte)255;
			}
		}
	}
}
