package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.RowFilter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Rewrites palette indexes of up to 8 bits as indexes of another depth up to 8 bits. Hint 2 with
 * a row filter maps them through the filter, hint 0 keeps each index value, and any other hint
 * looks each source entry's color up in the destination palette. Indexes that do not fit the
 * destination get the fallback index.
 */
public class MultiGroupPaletteRemapper extends PixelLineConverter
{
	/**
	 * The destination index for each source index.
	 */
	private final byte[] indexMap;

	/**
	 * For each source byte value, the destination bytes its pixels become, most significant bits
	 * first: max(1, destBitsPerPixel / srcBitsPerPixel) bytes per value. Pixels that fill less than
	 * a byte sit in its high bits.
	 */
	protected final byte[] packedLookup;

	public MultiGroupPaletteRemapper(int width, int height, int srcLineSize, PaletteSource srcPalette, PixelFormat srcFormat, ImageCodec codec, int destLineSize, PaletteSource destPalette, PixelFormat destFormat, int pixelsConversionHint, RowFilter rowFilter, int fallbackIndex)
	{
		super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destLineSize);
		int srcEntries = 1 << srcBitsPerPixel;
		int destEntries = 1 << destBitsPerPixel;
		if (pixelsConversionHint == 2 && rowFilter != null)
		{
			indexMap = convertIndexed(rowFilter, srcFormat, destFormat, srcEntries, destEntries);
		}
		else
		{
			indexMap = new byte[srcEntries];
			PaletteSource source = pixelsConversionHint == 0 ? null : expandPalette(srcPalette, srcBitsPerPixel);
			for (int i = 0; i < srcEntries; i++)
			{
				int index = source == null ? i : destPalette.getIndex(source.getAlpha(i));
				indexMap[i] = (byte) (index >= 0 && index < destEntries ? index : fallbackIndex);
			}
		}

		int pixelsPerByte = 8 / srcBitsPerPixel;
		int groups = MathHelper.max(1, destBitsPerPixel / srcBitsPerPixel);
		packedLookup = new byte[256 * groups];
		for (int value = 0; value < 256; value++)
		{
			for (int k = 0; k < pixelsPerByte; k++)
			{
				int index = indexMap[(value >> (8 - (k + 1) * srcBitsPerPixel)) & (srcEntries - 1)] & 0xFF;
				int bit = k * destBitsPerPixel;
				packedLookup[value * groups + bit / 8] |= (byte) (index << (8 - destBitsPerPixel - bit % 8));
			}
		}
	}

	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		int srcMask = (1 << srcBitsPerPixel) - 1;
		int destMask = (1 << destBitsPerPixel) - 1;
		// The output starts at the byte holding the first pixel, as getSpanBytes counts it.
		int destFirstBit = srcBitOffset / srcBitsPerPixel * destBitsPerPixel % 8;
		for (int y = 0; y < height; y++)
		{
			int row = srcOffset + y * srcLineSize;
			int destRow = dstOffset + y * dstStride;
			for (int x = 0; x < width; x++)
			{
				int bit = srcBitOffset % 8 + x * srcBitsPerPixel;
				int index = indexMap[((src[row + bit / 8] & 0xFF) >> (8 - srcBitsPerPixel - bit % 8)) & srcMask] & 0xFF;
				int destBit = destFirstBit + x * destBitsPerPixel;
				int shift = 8 - destBitsPerPixel - destBit % 8;
				int pos = destRow + destBit / 8;
				// Only this pixel's bits change, so neighbours in a shared byte are kept.
				dst[pos] = (byte) ((dst[pos] & ~(destMask << shift)) | (index << shift));
			}
		}
	}
}
