package com.aspose.nodejs.barcode.internal.colorconvert2;

/** 
 Converts 16-bit grayscale pixels to 32-bit pixels with an opaque fourth byte
 
*/
public class GrayToRgbaOpaqueConverter extends ColorConverter
{
	private static final int PIXEL_STRIDE = 2;

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// For each line set the pixels that are just needed 
		for (int j = 0; j < lineCount; j++)
		{
			int so = sourceOffset + j * sourceLineSize;
			int da = j * destStride + destOffset;

			// PIXEL_STRIDE skips the second byte of each 16-bit source sample. The output is four
			// bytes per pixel, the last always 0xFF.
			for (int lineXIndex = 0; lineXIndex < pixelsNum; lineXIndex++)
			{
				// Get the source pixel
				byte color = source[lineXIndex * PIXEL_STRIDE + so];

				// Set RGBA destination pixels
				dest[da++] = color;
				dest[da++] = color;
				dest[da++] = color;
				dest[da++] = (byte)0xFF;
			}
		}
	}
}
