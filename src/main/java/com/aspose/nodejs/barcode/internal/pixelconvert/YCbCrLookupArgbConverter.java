/*
 * Converts rows of 3-byte Y, Cb, Cr pixels to 4-byte pixels that end in 255. It uses integer
 * offset tables built once per instance and a shared byte table from JpegScanDecoder. Each output
 * byte is looked up in that shared table at an index made of the table's tag, the Y value and a
 * chroma offset. Output order is the Cb-derived channel, then green, then the Cr-derived channel,
 * then 255. The tables must be filled by initTables, which the constructor calls, before
 * convertLine runs.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.bits.BitOps;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YCbCrLookupArgbConverter extends PixelLineConverter
{
	/** tables used for real time conversion */
	private static final int fixedPointBits = 16;
	/**
	 * Half of one fixed-point unit (32768), added before the 16-bit shift so that it rounds.
	 */
	private static final int fixedPointHalf = 1 << (fixedPointBits - 1);
	private final JpegSegment lookupTable = JpegScanDecoder.getSharedTable();
	private int[] cbToBlue;
	private int[] cbToGreen;
	private int[] crToGreen;
	private int[] crToRed;

	public YCbCrLookupArgbConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
		initTables();
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		// The segment's tag is used as the base index into its data, and every lookup is relative
		// to it.
		int table = lookupTable.getTag();
		byte[] table_data = lookupTable.getData();
		for (int r = 0; r < rows; ++r)
		{
			// Rows step by srcLineSize, and srcBitOffset is not used.
			int srcPos = srcOffset + r * srcLineSize;
			int dstPos = r * dstStride + dstOffset;

			for (int col = 0, src = srcPos; col < width; ++col)
			{
				byte y = srcRawData[src++];
				byte cb = srcRawData[src++];
				byte cr = srcRawData[src++];

				dst[dstPos++] = table_data[table + (y & 0xFF) + cbToBlue[(cb & 0xFF)]];
				// The fixed-point green terms are summed before the single shift; cbToGreen
				// already holds the rounding half, so it is added only once.
				dst[dstPos++] = table_data[table + (y & 0xFF) + BitOps.shiftRight(cbToGreen[(cb & 0xFF)] + crToGreen[(cr & 0xFF)],
						fixedPointBits)];
				dst[dstPos++] = table_data[table + (y & 0xFF) + crToRed[(cr & 0xFF)]];
				dst[dstPos++] =  (byte)255;
			}
		}
	}

	private static int toFixedPoint(double x)
	{
		// Scales by 65536 and rounds half up for positive inputs; 1.402 becomes 91881.
		return (int) (x * (1L << fixedPointBits) + 0.5);
	}

	private void initTables()
	{
		crToRed = new int[256];
		cbToBlue = new int[256];
		crToGreen = new int[256];
		cbToGreen = new int[256];
		// i indexes the tables while x = i - 128 centres chroma on zero.
		for (int i = 0, x = -128; i <= 255; i++, x++)
		{
			// For i = 255 (x = 127), 91881 * 127 + 32768 = 11701655, which over 65536 is 178.55,
			// close to 1.402 * 127 = 178.05.
			crToRed[i] = BitOps.shiftRight(toFixedPoint(1.402) * x + fixedPointHalf, fixedPointBits);
			cbToBlue[i] = BitOps.shiftRight(toFixedPoint(1.772) * x + fixedPointHalf, fixedPointBits);

			// The green terms stay in fixed point and are shifted only after Cb and Cr are
			// combined in convertLine.
			crToGreen[i] = -toFixedPoint(0.71414) * x;
			cbToGreen[i] = -toFixedPoint(0.34414) * x + fixedPointHalf;
		}
	}
}
