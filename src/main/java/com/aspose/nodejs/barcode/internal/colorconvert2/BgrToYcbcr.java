/*
 * Converts 3-byte pixels to three output bytes by summing three rows of the yccLookup table
 * inherited from RgbToYCbCrTableBase and shifting right 16 bits. The table is only read here,
 * never built.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class BgrToYcbcr extends RgbToYCbCrTableBase
{
	@Override
	protected void convertLine(byte [] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{

		// Rows are read from srcOffset + sourceLineSize * l and written from dstOffset + dstStride * l,
		// dstStride being the destination line increment.
		for (int l = 0; l < lines; l++)
		{
			int index = srcOffset + this.sourceLineSize * l;
			int i = dstOffset + dstStride * l;
			for (int x = 0; x < width; x++)
			{
				byte B = src[index++];
				byte G = src[index++];
				byte R = src[index++];
				// The third source byte indexes rows 0, 768 and 1280, and the first byte indexes
				// rows 512, 1280 and 1792. Row 1280 therefore serves both the second and the third
				// output byte.
				dst[i++] = (byte)((this.yccLookup[(R & 0xFF) + 0] + this.yccLookup[(G & 0xFF) + 256] + this.yccLookup[(B & 0xFF) + 512] ) >> 16);
				dst[i++] = (byte)((this.yccLookup[(R & 0xFF) + 768] + this.yccLookup[(G & 0xFF) + 1024] + this.yccLookup[(B & 0xFF) + 1280] ) >> 16);
				dst[i++] = (byte)((this.yccLookup[(R & 0xFF) + 1280] + this.yccLookup[(G & 0xFF) + 1536] + this.yccLookup[(B & 0xFF) + 1792]) >> 16);
			}
		}
	}

}
