/*
 * Converts pixels of sourceBitsPerPixel bits to four output bytes through C, M, Y and K fractions,
 * using the first three bytes of each pixel. The stored values are 255 * (1 - fraction), and the
 * first three come out in Y, M, C order. Pure black and pure white skip the arithmetic.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbToCmykStrided extends ColorConverter
{
	@Override
	protected void convertLine(byte [] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		double c, m, y, k;
		byte destC, destM, destY, destK;
		for (int line = 0; line < lines; line++)
		{
			int xPos = srcOffset + this.sourceLineSize * line;
			int i = line * dstStride + dstOffset;
			for (int x = 0; x < width; x++)
			{
				byte r = src[xPos++];
				byte g = src[xPos++];
				byte b = src[xPos++];
				// This skips any bytes beyond the first three: one byte for 32-bit pixels, none
				// for 24-bit.
				xPos += (this.sourceBitsPerPixel - 24) / 8;
				// All-zero input gives k = 1, which would divide by zero when normalising, so
				// black is written directly as four zero bytes. Every pixel that reaches the final
				// branch therefore has k below 1.
				if ((r & 0xFF) == 0 && (g & 0xFF) == 0 && (b & 0xFF) == 0)
				{
					dst[i++] = 0;
					dst[i++] = 0;
					dst[i++] = 0;
					dst[i++] = 0;
				}
				else
				{
					// White gives c = m = y = k = 0, and the formula would also produce 255 for
					// all four bytes.
					if ((r & 0xFF) == 255 && (g & 0xFF) == 255 && (b & 0xFF) == 255)
					{
						dst[i++] = -1;
						dst[i++] = -1;
						dst[i++] = -1;
						dst[i++] = -1;
					}
					else
					{
						c = 1 - ((double)(r & 0xFF))/255;
						m = 1 - ((double)(g & 0xFF))/255;
						y = 1 - ((double)(b & 0xFF))/255;
						k = MathHelper.min(MathHelper.min(MathHelper.min(1, y), m), c);
						m = (m - k) / (1 - k);
						y = (y - k) / (1 - k);
						c = (c - k) / (1 - k);
						destC = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * (1 - c) * (1 - k))), 14);
						destM = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * (1 - m) * (1 - k))), 14);
						destY = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * (1 - y) * (1 - k))), 14);
						destK = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * (1 - k))), 14);

						// Example: bytes 255, 0, 0 give c = 0, m = y = 1 and k = 0, so the output
						// is 0, 0, 255, 255.
						dst[i++] = destY;
						dst[i++] = destM;
						dst[i++] = destC;

						dst[i++] = destK;
					}
				}
			}
		}
	}

}
