/*
 * Converts 4-byte pixels into C, M, Y and K bytes, ignoring the fourth source byte and storing
 * each fraction times 255 in that order. K is the smallest of the three inverted fractions, and C,
 * M and Y are rescaled by 1 - k.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbxToCmyk extends ColorConverter
{
	@Override
	protected void convertLine(byte [] src, int srcOffset, int bitOffset, int width, int lines, byte[]dst, int dstOffset, int dstStride)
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
				xPos++;

				c = 1 - ((double)(r & 0xFF))/255;
				m = 1 - ((double)(g & 0xFF))/255;
				y = 1 - ((double)(b & 0xFF))/255;
				k = MathHelper.min(MathHelper.min(MathHelper.min(1, c), m), y);
				// Because inputs are whole bytes, k gets within 0.001 of 1 only when all three
				// bytes are 0. That black pixel gets C = M = Y = 0 and K = 255 instead of dividing
				// by zero.
				if(MathHelper.abs(k - 1) < 0.001)
				{
					c = 0;
					m = 0;
					y = 0;
				}
				else
				{
					c = (c - k) / (1 - k);
					m = (m - k) / (1 - k);
					y = (y - k) / (1 - k);
				}

				destC = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * c)), 14);
				destM = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * m)), 14);
				destY = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * y)), 14);
				destK = TypeUtil.castToByte(MathHelper.max(0, MathHelper.min(255, 255 * k)), 14);

				// Example: bytes 255, 0, 0 give c = 0, m = y = 1 and k = 0, so the output is 0,
				// 255, 255, 0. White gives four zeros.
				dst[i++] = destC;
				dst[i++] = destM;
				dst[i++] = destY;
				dst[i++] = destK;
			}
		}
	}
}
