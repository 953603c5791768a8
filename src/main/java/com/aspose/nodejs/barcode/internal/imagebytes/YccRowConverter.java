/*
 * Overrides the line conversion of RgbToYCbCrTableBase for four-byte pixels, turning each into
 * three YCbCr bytes through the inherited lookup table.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import com.aspose.nodejs.barcode.internal.colorconvert2.RgbToYCbCrTableBase;

class YccRowConverter extends RgbToYCbCrTableBase{
	@Override
	protected void convertLine(byte[] source, int sourceStartOffset, int sourceStartX, int sourceStartY, int negativeStrideOffset, byte[] dest, int destStartOffset, int destSize)
	{
		// The outer loop counts rows and the inner one pixels; source rows advance by
		// sourceLineSize and destination rows by destSize, so with sourceLineSize 40 row 2 starts
		// 80 bytes past sourceStartOffset.
		for (int i=0; i < negativeStrideOffset; ++i)
		{
			int sourceOffset = sourceStartOffset + sourceLineSize * i;
			int destOffset = destStartOffset + i * destSize;
			int sourceIndex = sourceOffset;
			int destIndex = destOffset;

			for (int j = 0; j < sourceStartY; ++j)
			{
				// b0 is read only to step past it; the table uses b3, b2, b1, which for
				// TYPE_4BYTE_ABGR data are red, green and blue.
				byte b0 = source[sourceIndex++];
				byte b1 = source[sourceIndex++];
				byte b2 = source[sourceIndex++];
				byte b3 = source[sourceIndex++];

				dest[destIndex++] = (byte)((yccLookup[0 + (b3 & 0xFF)] + yccLookup[256 + (b2 & 0xFF)] + yccLookup[512 + (b1 & 0xFF)]) >> 16);
				dest[destIndex++] = (byte)((yccLookup[768 + (b3 & 0xFF)] + yccLookup[1024 + (b2 & 0xFF)] + yccLookup[1280 + (b1 & 0xFF)]) >> 16);
				dest[destIndex++] = (byte)((yccLookup[1280 + (b3 & 0xFF)] + yccLookup[1536 + (b2 & 0xFF)] + yccLookup[1792 + (b1 & 0xFF)]) >> 16);
			}
		}
	}
}
