/*
 * Runs the caller-supplied block transformer as the line converter: setup throws
 * ArgumentNullException when colorMap is missing, and convertLine hands each whole block, with
 * both palettes, to colorMap.transform.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

public class CustomPixelConverter extends ColorConverter
{
	@Override
	protected void setup()
	{
		if (colorMap == null)
		{
			throw new ArgumentNullException("customColorConverter");
		}
	}

	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum,
		int lineCount, byte[] dest, int destOffset, int destStride)
	{
		colorMap.transform(sourcePalette, source, sourceOffset, sourceBitsOffset, pixelsNum, lineCount,
			destPalette, dest, destOffset);
	}
}
