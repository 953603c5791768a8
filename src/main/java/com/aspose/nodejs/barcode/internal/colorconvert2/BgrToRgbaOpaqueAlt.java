/*
 * Gives the same output as BgrToRgbaOpaque: each 3-byte pixel is reversed and followed by a 0xFF
 * byte. The source read position simply runs on from each row's start.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class BgrToRgbaOpaqueAlt extends ColorConverter
{
	@Override
	protected void convertLine(byte [] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int line = 0; line < lines; line++)
		{
			int xPos = srcOffset + this.sourceLineSize * line;
			int newCol = line * dstStride + dstOffset;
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
