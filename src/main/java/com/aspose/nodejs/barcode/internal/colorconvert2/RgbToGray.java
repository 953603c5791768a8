/*
 * Reduces each 3-byte pixel to one gray byte, weighting the first, second and third bytes by
 * 0.0722, 0.7152 and 0.2126. The weights sum to 1, which keeps the result within 0 to 255.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbToGray extends ColorConverter {

    @Override
    protected void convertLine(byte [] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int l = 0; l < lines; l++)
		{
			int srcCol = srcOffset + this.sourceLineSize * l;
			int newCol = l * dstStride + dstOffset;
			int xPos = srcCol;
			int i = newCol;

			for (int x = 0; x < width; x++)
			{
				byte R = src[xPos++];
				byte G = src[xPos++];
				byte B = src[xPos++];
				dst[i++] = TypeUtil.castToByte(0.2126 * (B & 0xFF) + 0.7152 * (G & 0xFF) + 0.0722 * (R & 0xFF), 14);
			}
		}
	}
}
