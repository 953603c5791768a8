package com.aspose.nodejs.barcode.internal.jpegutil;

/**
 * Sizes of the sample rows that JPEG components are decoded into.
 */
public final class JpegUtil
{
	private JpegUtil()
	{
	}

	/**
	 * The row length padded to whole MCUs: width 17 with horizontal sampling 2 gives 32.
	 */
	public static int getRowStride(int width, int maxHorizontalSampling)
	{
		return IntMath.alignUp(width, maxHorizontalSampling * Limits.BLOCK_WIDTH);
	}
}
