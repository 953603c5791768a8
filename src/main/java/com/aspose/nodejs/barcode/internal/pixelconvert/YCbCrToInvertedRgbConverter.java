/*
 * Converts rows of 4-byte Y, Cb, Cr, alpha pixels into 4-byte pixels. Each colour byte is 255
 * minus the red, green or blue worked out from Y, Cb and Cr, so the colours come out inverted. The
 * source's fourth byte is copied unchanged as the last output byte. Red is written first, then
 * green, then blue.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YCbCrToInvertedRgbConverter extends PixelLineConverter
{
	public YCbCrToInvertedRgbConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);

	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		srcFormat.getBitsPerPixel();
		for (int r = 0; r < rows; ++r)
		{
			int srcPos = srcOffset + r * srcLineSize;
			int dstPos = r * dstStride + dstOffset;

			// The source advances 4 bytes per pixel, including the alpha byte.
			for (int col = 0, src = srcPos; col < width; ++col)
			{
				byte y = srcRawData[src++];
				byte cb = srcRawData[src++];
				byte cr = srcRawData[src++];
				byte alpha = srcRawData[src++];

				// the 128 offsets of Cb and Cr are folded into the constant terms
				double dRed = 255 - ((y & 0xFF) + (cr & 0xFF) * 1.402 - 179.456);
				// Neutral input Y = Cb = Cr = 128 gives 255 - 128 = 127 for red and green. Blue
				// gives about 127.03, which truncates to 127.
				double dGreen = 255 - ((y & 0xFF) - 0.34414 * (cb & 0xFF) - 0.71414 * (cr & 0xFF) + 135.45984);
				double dBlue = 255 - ((y & 0xFF) + 1.7718 * (cb & 0xFF) - 226.816);

				// Y = 0 and Cr = 0 give 255 + 179.456 = 434.456, clamped to 255; the cast through
				// int then truncates any fraction.
				dst[dstPos++] = (byte) MathHelper.max(0, MathHelper.min(255, dRed));
				dst[dstPos++] = (byte) MathHelper.max(0, MathHelper.min(255, dGreen));
				dst[dstPos++] = (byte) MathHelper.max(0, MathHelper.min(255, dBlue));
				// Alpha passes through without inversion.
				dst[dstPos++] = alpha;
			}
		}
	}
}
