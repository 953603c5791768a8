/*
 * Widens one byte per pixel into four identical bytes, one row at a time, using the base
 * converter's source stride and the caller's target stride.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class RgbaQuadExpander extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int inLineOffset, int inBitOffset, int width, int height, byte[] target, int outLineOffset, int outLineSize)
	{
		for (int y = 0; y < height; y++)
		{
			int inOffset = inLineOffset + sourceLineSize * y;
			int outOffset = outLineOffset + outLineSize * y;

			for (int x = 0; x < width; x++)
			{
				// One source byte fills all four target bytes, the fourth included, so a 10-pixel
				// row writes 40 bytes and the fourth byte always equals the other three.
				byte temp = source[x + inOffset];

				target[outOffset++] = temp;
				target[outOffset++] = temp;
				target[outOffset++] = temp;
				target[outOffset++] = temp;
			}
		}
	}
}
