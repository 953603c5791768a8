/*
 * Gives the same output as RgbToRgbaOpaque: each 3-byte pixel is copied and followed by 0xFF. Here
 * every pixel's source offset is computed from the row start at fixed 3-byte steps.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class StridedRgbToRgbaOpaque extends ColorConverter
{
	private static final int CHANNELS_RGB = 3;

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
				int pos = xPos + x * CHANNELS_RGB;
				byte R = src[pos++];
				byte G = src[pos++];
				byte B = src[pos];


				dst[i++] = R;
				dst[i++] = G;
				dst[i++] = B;
				dst[i++] = -1;
			}
		}
	}
}
