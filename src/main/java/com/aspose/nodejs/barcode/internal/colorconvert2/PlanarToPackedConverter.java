/*
 * Interleaves planar channel data into packed pixels, with convertPlanarLine doing all the work
 * while convertLine does nothing.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class PlanarToPackedConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
	}

	@Override
	protected void convertPlanarLine(Rect sourceRect, byte[][] source, int sourceOffset, int sourceBitsOffset,
		int pixelsNum, int lineCount, byte[] dest, int destOffset, int destStride, int lineSpan)
	{
		int outputOffset = destOffset;
		int channels = sourcePalette.getChannelCount();

		// Rows follow one another in dest without using destStride, each pixel taking one byte per
		// channel; three channels and a two-pixel-wide rect give six bytes per row.
		for (int y = sourceRect.getTop(); y < sourceRect.getBottom(); y++)
		{
			int pos = y * lineSpan;

			for (int x = sourceRect.getLeft(); x < sourceRect.getRight(); x++)
			{
				for (int channel = 0; channel < channels; channel++)
				{
					dest[outputOffset++] = source[channel][pos + x];
				}
			}
		}
	}
}
