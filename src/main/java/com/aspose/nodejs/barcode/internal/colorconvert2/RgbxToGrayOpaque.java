/*
 * Turns each 4-byte pixel into a gray byte followed by a 0xFF byte. The gray uses the first three
 * bytes with weights 0.0722, 0.7152 and 0.2126; the fourth source byte is discarded, not copied.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbxToGrayOpaque extends ColorConverter
{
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
				xPos++;
				dst[i++] = TypeUtil.castToByte(0.2126 * (B & 0xFF) + 0.7152 * (G & 0xFF) + 0.0722 * (R & 0xFF), 14);
				dst[i++] = -1;
			}
		}
	}

}
