package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToRgbaConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// For each line set the pixels that are just needed 
		for (int j = 0; j < lineCount; j++)
		{
			int so = sourceOffset + j * sourceLineSize;
			int da = j * destStride + destOffset;

			for (int lineXIndex = 0; lineXIndex < pixelsNum; lineXIndex++)
			{
				// Get the source pixel
				byte color = source[lineXIndex * 2 + so];

				// Set RGBA destination pixels
				dest[da++] = color;
				dest[da++] = color;
				dest[da++] = color;
				// The fourth byte is always 0xFF, so every output pixel is fully opaque and takes
				// 4 destination bytes.
				dest[da++] = (byte)0xFF;
			}
		}
	}
}
