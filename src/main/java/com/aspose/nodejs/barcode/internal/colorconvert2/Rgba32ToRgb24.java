/*
 * Drops the fourth byte of each 4-byte pixel and copies the first three in order. Pixel offsets
 * are computed from the row start at 4-byte steps, whatever sourceBitsPerPixel holds.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class Rgba32ToRgb24 extends ColorConverter
{

	private static final int CHANNELS_RGBA = 4;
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
				int pos = xPos + x * CHANNELS_RGBA;
				byte R = src[pos++];
				byte G = src[pos++];
				byte B = src[pos];
				dst[i++] = R;
				dst[i++] = G;
				dst[i++] = B;
			}
		}
	}

}
