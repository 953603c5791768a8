/*
 * Widens one byte per pixel into three identical bytes, so each source value becomes a grey RGB
 * triple in the target. The packed path walks `width` bytes per row and steps rows by
 * `sourceLineSize` and `outLineSize`. The planar path reads only the first plane and takes its
 * column range from `rect`.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class RgbTripleExpander extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int inLineOffset, int inBitOffset, int width, int height, byte[] target, int outLineOffset, int outLineSize)
	{
		for (int y = 0; y < height; y++)
		{
			// `sourceLineSize` is the row stride of the source buffer, taken from the base
			// converter; the target uses the caller's `outLineSize`, so the two buffers may have
			// different padding.
			int inOffset = inLineOffset + sourceLineSize * y;
			int outOffset = outLineOffset + outLineSize * y;

			for (int x = 0; x < width; x++)
			{
				// The bit offset is not used here, so each source pixel must be exactly one whole
				// byte.
				byte temp = source[x + inOffset];

				// The output pointer advances three bytes per source byte, so a row of 10 pixels
				// fills 30 target bytes from `outOffset`.
				target[outOffset++] = temp;
				target[outOffset++] = temp;
				target[outOffset++] = temp;
			}
		}
	}

	@Override
	protected void convertPlanarLine(Rect rect, byte[][] source, int inLineOffset, int inBitOffset, int width, int height,
			byte[] target, int outLineOffset, int outLineSize, int inLineSize)
	{
		// Unlike the packed path, rows are advanced by adding the strides after each row instead
		// of multiplying by `y`.
		int inOffset = inLineOffset;
		int outOffset = outLineOffset;

		for (int y = 0; y < height; y++)
		{
			byte temp;

			int memOffset = outOffset;
			// Columns run from `rect.getLeft()` to `rect.getRight()` and ignore `width`; the
			// source is indexed by the absolute column, while the target row always starts at
			// `outOffset`.
			for (int x = rect.getLeft(); x < rect.getRight(); x++)
			{
				// Only plane 0 of `source` is read; any other planes are ignored.
				temp = source[0][inOffset + x];

				target[memOffset++] = temp;
				target[memOffset++] = temp;
				target[memOffset++] = temp;
			}

			inOffset += inLineSize;
			outOffset += outLineSize;
		}
	}
}
