/*
 * Converts rows of 3-byte Y, Cb, Cr pixels into 4-byte pixels. It first derives red, green and
 * blue in float. It then splits them into CMY plus K, with K taken from the smallest inverted
 * channel, and writes 255 * (1 - channel) * (1 - K) for each of C, M and Y. Last it writes 255 *
 * (1 - K). Away from the K-near-1 case, the first three output bytes equal the clamped red, green
 * and blue, and the fourth equals the largest of them.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.bits.BitOps;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YCbCrToCmykConverter extends PixelLineConverter
{
	private static final int fixedPointBits = 16;
	private static final int fixedPointHalf = 1 << (fixedPointBits - 1);
	private JpegSegment lookupTable;
	private int[] cbToBlue;
	private int[] cbToGreen;
	private int[] crToGreen;
	private int[] crToRed;

	public YCbCrToCmykConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		// Walks width pixels in each of rows lines. A line starts at srcOffset plus the row times
		// srcLineSize in srcRawData and at dstOffset plus the row times dstStride in dst;
		// srcBitOffset is not used.
		for (int row = 0; row < rows; row++)
		{
			for (int x = 0, src_data = srcOffset + row * srcLineSize, dst_data = dstOffset + row * dstStride; x < width; x++)
			{
				short y = (short) (srcRawData[src_data++] & 0xFF);
				short cb = (short) (srcRawData[src_data++] & 0xFF);
				short cr = (short) (srcRawData[src_data++] & 0xFF);

				// Red, green and blue may fall outside 0..255 here; they are clamped only when
				// written.
				float red = (float) (y + 1.402 * (cr - 128));
				float green = (float) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
				float blue = (float) (y + 1.772 * (cb - 128));

				float invRed = 1 - red / 255F;
				float invGreen = 1 - green / 255F;
				float invBlue = 1 - blue / 255F;

				// The min with 1 caps K at 1 when every channel is negative, so 1 - K is never
				// negative.
				float k = MathHelper.min(MathHelper.min(MathHelper.min(1, invRed), invGreen), invBlue);
				float c, m, yy;

				// When K is within 0.001 of 1, 1 - K is almost zero, so C, M and Y are set to 0
				// rather than divided by it. For example, Y = 0 with neutral chroma gives K = 1.
				if (MathHelper.abs(k - 1.0F) < .001)
					c = m = yy = 0.0F;
				else
				{
					// For red 200, green 100 and blue 50: the inverted channels are 0.216, 0.608
					// and 0.804, and K = 0.216. This gives C = 0, M = 0.5 and Y = 0.75.
					c = (invRed - k) / (1 - k);
					m = (invGreen - k) / (1 - k);
					yy = (invBlue - k) / (1 - k);

				}

				// With the example above, the bytes written are 200, 100, 50 and 200. The float is
				// cast to byte through int, so the fraction is truncated.
				dst[dst_data++] = (byte) MathHelper.max(0, MathHelper.min(255.0F, 255 * (1 - c) * (1 - k)));
				dst[dst_data++] = (byte) MathHelper.max(0, MathHelper.min(255.0F, 255 * (1 - m) * (1 - k)));
				dst[dst_data++] = (byte) MathHelper.max(0, MathHelper.min(255.0F, 255 * (1 - yy) * (1 - k)));
				dst[dst_data++] = (byte) MathHelper.max(0, MathHelper.min(255.0F, 255 * (1 - k)));
			}
		}
	}

	private static int toFixedPoint(double x)
	{
		// Scales by 65536 and rounds half up for positive inputs.
		return (int) (x * (1L << fixedPointBits) + 0.5);
	}

	private void initTables()
	{
		crToRed = new int[256];
		cbToBlue = new int[256];
		crToGreen = new int[256];
		cbToGreen = new int[256];
		for (int i = 0, x = -128; i <= 255; i++, x++)
		{
			crToRed[i] = BitOps.shiftRight(toFixedPoint(1.402) * x + fixedPointHalf, fixedPointBits);
			cbToBlue[i] = BitOps.shiftRight(toFixedPoint(1.772) * x + fixedPointHalf, fixedPointBits);

			crToGreen[i] = -toFixedPoint(0.71414) * x;
			cbToGreen[i] = -toFixedPoint(0.34414) * x + fixedPointHalf;
		}
	}
}
