package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToGrayAlphaConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int rawOffset,
		byte[] dest, int destOffset, int linePixels)
	{
		int outputIndex = 0;
		// Every source byte becomes two output bytes starting at dest[0], so dest needs twice
		// source.length.
		for (int i = 0; i < source.length; i++)
		{
			// Set the gray component
			dest[outputIndex] = source[i];

			// Set the alpha value to 255
			dest[outputIndex + 1] = (byte)0xFF;

			outputIndex += 2;
		}
	}
}
