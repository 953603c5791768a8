/*
 * Reverses the three bytes of each source pixel and appends a fourth byte of -1 (0xFF), so each
 * destination row takes 4 * width bytes from its dstStride start.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class BgrToRgbaOpaque extends ColorConverter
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
				dst[i++] = B;
				dst[i++] = G;
				dst[i++] = R;
				dst[i++] = -1;
			}
		}
	}

}
