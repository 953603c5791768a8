package com.aspose.nodejs.barcode.internal.colorconvert2;

public class SubsampleConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int rawOffset,
		byte[] dest, int destOffset, int linePixels)
	{
		int outputIndex = 0;
		// Output starts at dest[0]; 7 source bytes give 4 output bytes.
		for (int i = 0; i < source.length; i += 2)
		{
			dest[outputIndex++] = source[i];
		}
	}
}
