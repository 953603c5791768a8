/*
 * Reads 3-byte pixels and builds the 5-5-5 value with the first byte in bits 0-4, the second in
 * bits 5-9 and the third in bits 10-14. The value is written low byte first, so bit 15, the top
 * bit of the second output byte, stays zero.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Rgb24ToRgb555 extends ColorConverter
{

	// Packs each 24-bit pixel into a 15-bit 5-5-5 value
	private static final int MASK_5BIT = 0x1F;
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
				// Pixels are read at fixed 3-byte steps from the row start, whatever
				// sourceBitsPerPixel holds.
				int pos = xPos + x * CHANNELS_RGB;
				byte R = src[pos++];
				byte G = src[pos++];
				byte B = src[pos];
				// Dividing 255 by 8.2258... gives 31.0, so a full channel reaches 31.5 before the
				// cast, and 0 gives 0.5. The 5-bit mask then bounds each field.
				int colour1 = (MASK_5BIT & TypeUtil.castToInt32((R & 0xFF) / 8.225806451612904 + 0.5, 14))
				| (MASK_5BIT & TypeUtil.castToInt32((G & 0xFF) / 8.225806451612904 + 0.5, 14)) << 5
				| (MASK_5BIT & TypeUtil.castToInt32((B & 0xFF) / 8.225806451612904 + 0.5, 14)) << 10;

				dst[i++] = (byte)(colour1 & 0xff);
				dst[i++] = (byte)((colour1 & 0xff00) >> 8);
			}
		}
	}

}
