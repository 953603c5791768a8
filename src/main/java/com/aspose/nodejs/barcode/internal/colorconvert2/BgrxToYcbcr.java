/*
 * Uses the same table sums and byte-to-row mapping as BgrToYcbcr, but source pixels are 4 bytes
 * wide and the fourth byte is skipped. Output stays at 3 bytes per pixel.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class BgrxToYcbcr extends RgbToYCbCrTableBase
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
				// This skip keeps xPos on the next 4-byte pixel; without it every later pixel in
				// the row would be read one byte off.
				++xPos;
				// The third byte read, named B, indexes row 0 and the first byte indexes row 512,
				// matching BgrToYcbcr.
				dst[i++] = (byte)((this.yccLookup[(B & 0xFF) + 0] + this.yccLookup[(G & 0xFF) + 256] + this.yccLookup[(R & 0xFF) + 512] ) >> 16);
				dst[i++] = (byte)((this.yccLookup[(B & 0xFF) + 768] + this.yccLookup[(G & 0xFF) + 1024] + this.yccLookup[(R & 0xFF) + 1280] ) >> 16);
				dst[i++] = (byte)((this.yccLookup[(B & 0xFF) + 1280] + this.yccLookup[(G & 0xFF) + 1536] + this.yccLookup[(R & 0xFF) + 1792]) >> 16);

			}
		}
	}

}
