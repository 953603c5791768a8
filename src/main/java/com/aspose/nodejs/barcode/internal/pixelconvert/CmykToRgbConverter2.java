/*
 * Converts rows of 4-byte pixels into 3-byte pixels. Each output byte is a source byte times the
 * fourth byte over 255, written in reverse order: the channel from the third byte first and the
 * one from the first byte last. The source position is carried in a running counter advanced once
 * per row.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToRgbConverter2 extends PixelLineConverter
{
	public CmykToRgbConverter2(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{

		// srcPos holds the start of the current source row across iterations.
		int srcPos, dstPos;
		srcPos = srcOffset;
		// srcPos starts at srcOffset and advances by srcLineSize per row; srcBitOffset is not used.
		for (int r = 0; r < rows; ++r)
		{

			dstPos = r * dstStride + dstOffset;
			// src walks the pixels of this row, 4 bytes each, while srcPos stays at the row start.
			int src = srcPos;

			for (int col = 0; col < width; col++)
			{
				double c = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double m = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double y = 1 - (srcRawData[src++] & 0xFF) / 255.0;
				double k = 1 - (srcRawData[src++] & 0xFF) / 255.0;

				// Casting a double to byte goes through int, so a value such as 200.7 becomes 200
				// and is stored as the signed byte -56.
				dst[dstPos++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - y) * (1 - k)));
				dst[dstPos++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - m) * (1 - k)));
				dst[dstPos++] = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - c) * (1 - k)));
			}

			// Advanced only after the row is done, so each row begins exactly srcLineSize bytes
			// after the previous one.
			srcPos += srcLineSize;
		}
	}
}
