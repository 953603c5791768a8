package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToGrayAlphaConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// Every source byte of a line becomes two output bytes; line j is read from sourceOffset +
		// j * sourceLineSize and written from destOffset + j * destStride.
		for (int j = 0; j < lineCount; j++)
		{
		int outputIndex = j * destStride + destOffset;
		for (int i = sourceOffset + j * sourceLineSize; i < sourceOffset + j * sourceLineSize + pixelsNum; i++)
		{
			// Set the gray component
			dest[outputIndex] = source[i];

			// Set the alpha value to 255
			dest[outputIndex + 1] = (byte)0xFF;

			outputIndex += 2;
		}
		}
	}
}
