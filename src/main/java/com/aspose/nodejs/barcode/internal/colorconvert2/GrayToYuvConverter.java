package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToYuvConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int rawOffset,
		byte[] dest, int destOffset, int linePixels)
	{
		int outputIndex = 0;
		for (int i = 0; i < source.length; i += 2)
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
