package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Rgb555Converter extends ColorConverter
{
	private static final int BYTES_PER_SAMPLE = 2;

	private static final int BIT_MASK = 31;

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// For each line set the pixels that are just needed 
		for (int j = 0; j < lineCount; j++)
		{
			int so = sourceOffset + j * sourceLineSize;
			int da = j * destStride + destOffset;

			// Each sample is two bytes and only its first byte is read.
			for (int lineXIndex = 0; lineXIndex < pixelsNum; lineXIndex++)
			{
				// Get the source pixel
				byte srcPixel = source[lineXIndex * BYTES_PER_SAMPLE + so];

				// Rescale the R, G and B components to be 5 bit
				int r = TypeUtil.roundScaled((srcPixel & 0xFF) / 8.225806451612904 + 0.5, 14);
				int g = TypeUtil.roundScaled((srcPixel & 0xFF) / 8.225806451612904 + 0.5, 14);
				int b = TypeUtil.roundScaled((srcPixel & 0xFF) / 8.225806451612904 + 0.5, 14);

				// Compute the destination pixel by combining the three components
				int destPixel = (r & BIT_MASK) | (g & BIT_MASK) << 5 | (b & BIT_MASK) << 10;

				// Set the pixel components to the destination bytes array
				dest[da++] = (byte)(destPixel & (0x000000FF));
				// Written low byte first. Red sits in bits 0-4, green in 5-9, blue in 10-14, and
				// bit 15 stays 0, e.g. 0x7FFF gives 0xFF then 0x7F.
				dest[da++] = (byte)((destPixel & (0x0000FF00)) >> 8);
			}
		}
	}
}
