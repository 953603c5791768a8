package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayPairToRgbConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// For each line set the pixels that are just needed 
		for (int j = 0; j < lineCount; j++)
		{
			// The source advances two bytes per pixel and the first byte gives the gray value; the
			// destination gets three equal bytes per pixel.
			int so = sourceOffset + j * sourceLineSize;
			int da = j * destStride + destOffset;

			for (int lineXIndex = 0; lineXIndex < pixelsNum; lineXIndex++)
			{
				// Get the source pixel
				byte color = source[so++];

				// Skip the second byte
				so++;

				// Set RGB destination pixels
				dest[da++] = color;
				dest[da++] = color;
				dest[da++] = color;
			}
		}
	}
}
