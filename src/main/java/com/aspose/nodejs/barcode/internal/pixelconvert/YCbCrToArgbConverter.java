/*
 * Converts rows of Y, Cb, Cr pixels to 4-byte pixels whose last byte is 255. convertLine uses
 * per-instance fixed-point chroma tables, built by the constructor's call to initTables, plus a
 * shared byte table from JpegScanDecoder. Output order is the Cr-derived channel, then green, then
 * the Cb-derived channel. The three static methods work out single channels directly in float,
 * clamping to 0..255 and rounding half up, and do not depend on the tables.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.bits.BitOps;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class YCbCrToArgbConverter extends PixelLineConverter
{
	/** tables used for real time conversion */
	private static final int fixedPointBits = 16;
	/**
	 * Half of one 16-bit fixed-point unit, used as the rounding bias.
	 */
	private static final int fixedPointHalf = 1 << (fixedPointBits - 1);
	private final JpegSegment lookupTable = JpegScanDecoder.getSharedTable();
	private int[] cbToBlue;
	private int[] cbToGreen;
	private int[] crToGreen;
	private int[] crToRed;

	public YCbCrToArgbConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codecParameters, PixelFormat destFormat, int destLineSize)
	{
		super(width, height, srcLineSize, srcFormat, codecParameters.copy(), destFormat, destLineSize);
		initTables();
	}

	@Override
	protected void convertLine(byte[] srcRawData, int srcOffset, int srcBitOffset, int width, int rows, final byte[] dst, int dstOffset, int dstStride)
	{
		// Every lookup into table_data is offset by this tag.
		int table = lookupTable.getTag();
		byte[] table_data = lookupTable.getData();

		// Reads width 3-byte pixels from each of rows source lines, starting at srcOffset and
		// srcLineSize apart, and writes 4 bytes per pixel to destination lines starting at
		// dstOffset and dstStride apart. srcBitOffset is not used.
		for (int row = 0; row < rows; row++)
		{
			for (int x = 0, src_data = srcOffset + row * srcLineSize, dst_data = dstOffset + row * dstStride; x < width; x++)
			{
				// Values masked to 0..255 index the 256-entry tables directly.
				short y = (short) (srcRawData[src_data++] & 0xFF);
				short cb = (short) (srcRawData[src_data++] & 0xFF);
				short cr = (short) (srcRawData[src_data++] & 0xFF);

				// Y plus the rounded Cr offset, both relative to the tag, selects the output byte
				// from the shared table.
				dst[dst_data++] = table_data[table + y + crToRed[cr]];
				// Combining both fixed-point green terms before one shift keeps a single rounding
				// step; the half bias comes from cbToGreen.
				dst[dst_data++] = table_data[table + y + BitOps.shiftRight(this.cbToGreen[cb] + crToGreen[cr],
						fixedPointBits)];
				dst[dst_data++] = table_data[table + y + cbToBlue[cb]];
				// Alpha is always opaque.
				dst[dst_data++] = (byte)255;
			}
		}
	}

	/**
	 * Inputs are treated as unsigned. For example, Y = 100 and Cr = 200 give 100 + 1.402 * 72 =
	 * 200.944, rounded to 201. The result is returned as the signed byte -55, so callers must mask
	 * it with 0xFF to read 201.
	 */
	public static byte yCbCrToRed(byte Y, byte Cb, byte Cr)
	{
		byte Red;
		float dblTemp = (float) (Y & 0xFF) + (float) 1.402 * ((float) (Cr & 0xFF) - 128);
		Red = (byte) (0xFF & (dblTemp < 0 ? 0 : (dblTemp > 255 ? 255 : (int) (dblTemp + .5F))));
		return Red;
	}

	public static byte yCbCrToGreen(byte Y, byte Cb, byte Cr)
	{
		byte Green;

		// Neutral chroma (Cb = Cr = 128) makes both terms zero, so green equals Y; Y = 128 gives
		// 128.
		float dblTemp = (float) (Y & 0xFF) - (float) 0.34414 * ((float) (Cb & 0xFF) - 128) - (float) 0.71414 * ((float) (Cr & 0xFF) - 128);
		Green = (byte) (0xFF & (dblTemp < 0 ? 0 : (dblTemp > 255 ? 255 : (int) (dblTemp + .5F))));

		return Green;
	}

	public static byte yCbCrToBlue(byte Y, byte Cb, byte Cr)
	{
		byte Blue;

		// Y = 200 and Cb = 255 give 200 + 1.772 * 127 = 425.0, which is clamped to 255; results
		// below 0 become 0.
		float dblTemp = (float) (Y & 0xFF) + (float) 1.772 * ((float) (Cb & 0xFF) - 128);
		Blue = (byte) (0xFF & (dblTemp < 0 ? 0 : (dblTemp > 255 ? 255 : (int) (dblTemp + .5F))));

		return Blue;
	}

	private static int toFixedPoint(double x)
	{
		// Scales by 65536 and rounds half up for positive inputs; for example, 0.71414 becomes
		// 46802.
		return (int) (x * (1L << fixedPointBits) + 0.5);
	}

	private void initTables()
	{
		crToRed = new int[256];
		cbToBlue = new int[256];
		crToGreen = new int[256];
		cbToGreen = new int[256];
		// x runs from -128 to 127 as i runs from 0 to 255, so a chroma byte of 128 maps to a zero
		// offset.
		for (int i = 0, x = -128; i <= 255; i++, x++)
		{
			// For i = 0 (x = -128), 91881 * -128 + 32768 = -11727999, about -178.96 once divided
			// by 65536, against 1.402 * -128 = -179.46.
			crToRed[i] = BitOps.shiftRight(toFixedPoint(1.402) * x + fixedPointHalf, fixedPointBits);
			cbToBlue[i] = BitOps.shiftRight(toFixedPoint(1.772) * x + fixedPointHalf, fixedPointBits);
			crToGreen[i] = -toFixedPoint(0.71414) * x;
			cbToGreen[i] = -toFixedPoint(0.34414) * x + fixedPointHalf;
		}
	}
}
