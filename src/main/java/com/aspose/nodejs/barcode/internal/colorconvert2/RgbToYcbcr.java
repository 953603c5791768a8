/*
 * Converts 3-byte pixels to three output bytes with a fixed-point table. setup fills eight
 * 256-entry rows, each holding a weight scaled by 65536 times the channel value. convertLine sums
 * three rows per output byte and shifts right 16 bits. setup must run before convertLine, because
 * lookupTable is null until then.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbToYcbcr extends ColorConverter
{
	private static final int Y_RED_OFFSET = 0 * 256;
	private static final int Y_GREEN_OFFSET = 1 * 256;
	private static final int Y_BLUE_OFFSET = 2 * 256;
	private static final int CB_RED_OFFSET = 3 * 256;
	private static final int CB_GREEN_OFFSET = 4 * 256;
	private static final int CR_RED_OFFSET = 5 * 256;
	private static final int CR_GREEN_OFFSET = 6 * 256;
	private static final int CR_BLUE_OFFSET = 7 * 256;

	private static final int TABLE_SIZE = 8 * 256;
	private static final int CHANNEL_SHIFT = 16;
	/**
	 * Adding half of 65536 before the shift makes it round to nearest instead of down. It is
	 * folded into the Y blue row and the 0.5 row, so no per-pixel add is needed.
	 */
	private static final int ROUNDING_BIAS = 1 << (CHANNEL_SHIFT - 1);
	/**
	 * Shifting 128 left by 16 centres both chroma bytes on 128.
	 */
	private static final int CHROMA_BIAS = 128 << CHANNEL_SHIFT;
	private static final int CR_RED_TABLE_OFFSET = 5 * 256;
	private int[] lookupTable;

    @Override
    protected void setup()
	{
		this.lookupTable = new int[TABLE_SIZE];

		// Fixed-point weights per channel value; the 0.5 row serves both Cb (blue) and Cr (red)
        for (int i = 0; i <= 255; i++)
		{
			lookupTable[Y_RED_OFFSET + i] = toFixedPoint( 0.299) * i;
			lookupTable[Y_GREEN_OFFSET + i] = toFixedPoint( 0.587) * i;
			lookupTable[Y_BLUE_OFFSET + i] = toFixedPoint( 0.114) * i + ROUNDING_BIAS;

			lookupTable[CB_RED_OFFSET + i] = -toFixedPoint( 0.16874) * i;
			lookupTable[CB_GREEN_OFFSET + i] = -toFixedPoint( 0.33126) * i;
			lookupTable[CR_RED_OFFSET + i] = toFixedPoint( 0.5) * i + CHROMA_BIAS + ROUNDING_BIAS - 1;

			// The chroma weights pair up with the 0.5 row to total zero: 0.16874 + 0.33126 and
			// 0.41869 + 0.08131 both equal 0.5. A gray pixel of 128, 128, 128 therefore yields 128
			// for Y, Cb and Cr.
			lookupTable[CR_GREEN_OFFSET + i] = -toFixedPoint( 0.41869) * i;
			lookupTable[CR_BLUE_OFFSET + i] = -toFixedPoint( 0.08131) * i;
		}

    }


    @Override
	protected void convertLine(byte [] src, int srcOffset, int bitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride)
	{
		for (int l = 0; l < lines; l++)
		{
			int srcCol = srcOffset + this.sourceLineSize * l;
			// dstStride is the distance between destination rows; bitOffset is not used here.
			int newCol = l * dstStride + dstOffset;
			int xPos = srcCol;
			int i = newCol;

			for (int x = 0; x < width; x++)
			{
				byte R = src[xPos++];
				byte G = src[xPos++];
				byte B = src[xPos++];
				dst[i++] = (byte)((this.lookupTable[Y_RED_OFFSET + (R & 0xFF)] + this.lookupTable[Y_GREEN_OFFSET + (G & 0xFF)] + this.lookupTable[Y_BLUE_OFFSET + (B & 0xFF)] ) >> CHANNEL_SHIFT);
				// The third byte indexes the 0.5 row here, while the first byte indexes that same
				// row for the next output byte.
				dst[i++] = (byte)((this.lookupTable[CB_RED_OFFSET + (R & 0xFF)] + this.lookupTable[CB_GREEN_OFFSET + (G & 0xFF)] + this.lookupTable[CR_RED_OFFSET + (B & 0xFF)] ) >> CHANNEL_SHIFT);
				dst[i++] = (byte)((this.lookupTable[CR_RED_OFFSET + (R & 0xFF)] + this.lookupTable[CR_GREEN_OFFSET + (G & 0xFF)] + this.lookupTable[CR_BLUE_OFFSET + (B & 0xFF)] ) >> CHANNEL_SHIFT);
			}
		}
	}

	
	/**
	 * Scales a weight by 65536 and rounds it, so 0.299 becomes about 19595.
	 */
	private static int toFixedPoint(double d)
	{
		return TypeUtil.castToInt32(d * (1 << CHANNEL_SHIFT) + 0.5, 14);
	}

}
