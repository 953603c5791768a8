/*
 * Uses the same 5-5-5 packing as Rgb24ToRgb555, with the first byte in bits 0-4 and the output
 * written low byte first. Here source pixels are 4 bytes apart and the fourth byte is ignored.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Rgba32ToRgb555 extends ColorConverter
{

	private static final int MASK_5BIT = 0x1F;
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

				// Each channel is divided by 8.2258..., rounded by adding 0.5 and masked to 5
				// bits. Since the masks and shifts stop at bit 14, the high output byte never
				// exceeds 0x7F.
				int colour1 = ((MASK_5BIT &
				TypeUtil.castToInt32((R & 0xFF) / 8.225806451612904 + 0.5, 14)) |
				((MASK_5BIT & TypeUtil.castToInt32((G & 0xFF) / 8.225806451612904 + 0.5, 14))) << 5 |
				(MASK_5BIT & TypeUtil.castToInt32((B & 0xFF) / 8.225806451612904 + 0.5, 14)) << 10);

				dst[i++] = (byte)(colour1 & 0xFF);
				dst[i++] = (byte)((colour1 & 0xff00) >> 8);
			}
		}
	}

}
