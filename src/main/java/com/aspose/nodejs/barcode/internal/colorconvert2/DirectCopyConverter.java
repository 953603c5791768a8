package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.ArrayCopy;

public final class DirectCopyConverter extends ColorConverter
{
	@Override
	protected void setup()
	{
		// Setup direct copying if the source and destination strides (line bytes arrays)
		// match each other
		directCopy = destLineSize == sourceLineSize;
	}

	private boolean directCopy;

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// Calculate the start and end bytes for the source(to be converted)
		int endByte = (sourceBitsOffset + pixelsNum * sourceBitsPerPixel - 1) / 8;
		// Only whole bytes move and no bits are shifted. E.g. with bit offset 4 and 3 pixels at 4
		// bits, endByte is (4+12-1)/8 = 1 and startByte is 0, so 2 bytes are copied per line.
		int startByte = sourceBitsOffset / 8;

		// If direct copying can be performed and the source block equal to the destination
		// block for the lines count then the whole data is directly copied
		boolean directCopyAll = directCopy && lineCount > 1 && startByte == 0 && endByte == lastDestByte;

		// If the direct copy can be performed
		if (directCopyAll)
		{
			// Copy the block directly
			ArrayCopy.copy(source, sourceOffset, dest, destOffset, destStride * lineCount);
		}
		else
		{
			// Calculate the number of bytes to copy
			int bytesToCopy = endByte - startByte + 1;

			// For each line set the pixels that are just needed
			int so = sourceOffset;
			// destStride serves as the destination stride in bytes, while the source advances by
			// sourceLineSize.
			for (int lineIndex = 0; lineIndex < lineCount; lineIndex++)
			{
				// Directly copy the line bytes
				ArrayCopy.copy(source, so, dest, lineIndex * destStride + destOffset, bytesToCopy);

				// Go to next source line
				so += sourceLineSize;
			}
		}
	}
}
