/*
 * Converts rows of 4-byte pixels into 3-byte pixels without alpha. Each output byte is a source
 * byte scaled by the fourth source byte over 255, in source order. The source row start is
 * srcOffset plus row times srcLineSize, and the destination row start is dstOffset plus row times
 * dstStride.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToBgrConverter extends PixelLineConverter
{
	public CmykToBgrConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		srcFormat.getBitsPerPixel();
		// Rows step by srcLineSize, and srcBitOffset is not used.
		for (int r = 0; r < rows; ++r)
		{
			int srcPos = srcOffset + r * srcLineSize;
			int dstPos = r * dstStride + dstOffset;

			// Reads 4 bytes per pixel but writes only 3, so the source and destination positions
			// advance at different rates.
			for (int col = 0, src = srcPos; col < width; ++col)
			{
				double c = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double m = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double y = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double k = 1 - (srcRawData[src++] & 0xFF) / 255.0;

				// The product reduces to byte0 * byte3 / 255; bytes 255 and 0 give 0, bytes 255
				// and 255 give 255. The int cast truncates toward zero.
				dst[dstPos++] = (byte)(int)MathHelper.max(0, MathHelper.min(255,  255 * (1 - c) * (1 - k)));
				dst[dstPos++] = (byte)(int)MathHelper.max(0, MathHelper.min(255,  255 * (1 - m) * (1 - k)));
				dst[dstPos++] = (byte)(int)MathHelper.max(0, MathHelper.min(255,  255 * (1 - y) * (1 - k)));
			}
		}
	}
}
