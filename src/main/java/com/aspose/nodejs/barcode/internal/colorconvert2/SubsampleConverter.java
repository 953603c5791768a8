package com.aspose.nodejs.barcode.internal.colorconvert2;

public class SubsampleConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// Line j is read from sourceOffset + j * sourceLineSize and written from destOffset +
		// j * destStride, keeping the first byte of each two-byte sample.
		for (int j = 0; j < lineCount; j++)
		{
		int outputIndex = j * destStride + destOffset;
		for (int i = sourceOffset + j * sourceLineSize; i < sourceOffset + j * sourceLineSize + pixelsNum * 2; i += 2)
		{
			dest[outputIndex++] = source[i];
		}
		}
	}
}
