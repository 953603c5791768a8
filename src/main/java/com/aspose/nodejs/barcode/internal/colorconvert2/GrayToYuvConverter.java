package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToYuvConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// Line j is read from sourceOffset + j * sourceLineSize and written from destOffset +
		// j * destStride.
		for (int j = 0; j < lineCount; j++)
		{
		int outputIndex = j * destStride + destOffset;
		for (int i = sourceOffset + j * sourceLineSize; i < sourceOffset + j * sourceLineSize + pixelsNum * 2; i += 2)
		{
			// Set the Y channel from the source
			dest[outputIndex] = source[i];

			// Set the Cr and Cb channels to -128
			dest[outputIndex + 1] = (byte)-128;
			dest[outputIndex + 2] = (byte)-128;

			// Each 2-byte source pair yields 3 output bytes, e.g. 6 bytes in give 9; (byte)-128 is
			// stored as 0x80.
			outputIndex += 3;
		}
		}
	}
}
