package com.aspose.nodejs.barcode.internal.colorconv;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff4.RasterColorConverter.ScanlineConverter;

/**
 * Lookup tables for YCbCr to RGB: seven 256-entry sections, 1792 entries in all.
 */
public abstract class YCbCrLookupRaster extends ScanlineConverter {
	public static final double RED_WEIGHT = 0.299;
	public static final double GREEN_WEIGHT = 0.587;
	public static final double BLUE_WEIGHT = 0.114;

	protected static final int SHIFT_16 = 16;
	protected static final int ZERO_OFFSET = 0x00000;
	private static final int SHIFT_8 = 8;
	private static final int RANGE_256 = 256;

	protected static final int GREEN_TABLE_OFFSET = RANGE_256;
	protected static final int BLUE_TABLE_OFFSET = RANGE_256 * 2;
	protected static final int CB_TABLE_OFFSET = RANGE_256 * 3;
	protected static final int CR_TABLE_OFFSET = RANGE_256 * 4;
	protected static final int CB_NEG_TABLE_OFFSET = RANGE_256 * 5;
	protected static final int CR_NEG_TABLE_OFFSET = RANGE_256 * 6;
	private static final int TABLE_SIZE = CR_NEG_TABLE_OFFSET + RANGE_256;
	private static final int CHROMA_BIAS = 128;
	private static final int FIXED_POINT_ONE = 65536;
	protected double cRed = RED_WEIGHT;

	protected double cGreen = GREEN_WEIGHT;

	protected double cBlue = BLUE_WEIGHT;
	/// <summary>
	/// The lookup table for faster color space YCbCr -> RGB conversion.
	/// </summary>
	protected int[] lookupTable;

	protected YCbCrLookupRaster(int width, int height, int rowsPerStrip, Rect rc,
		double[] yCbCrC) {
		super(width, height, rowsPerStrip, rc.getColorSpace());
		this.setCoefficients(yCbCrC);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="YCbCrLookupRaster"/> class.
	/// </summary>
	/// <param name="width">Width of the image.</param>
	/// <param name="height">Height of the image.</param>
	/// <param name="rowStrideBits">The number of rows per strip.</param>
	/// <param name="rc">The rectangle supplying the color space.</param>
	/// <param name="tiffOptions">Tiff images rendering options.</param>
	protected YCbCrLookupRaster(int width, int height, int rowStrideBits, Rect rc,
		TiffOptions tiffOptions) {
		// The third argument goes to the base in the same position as rowsPerStrip in the other
		// constructor.
		super(width, height, rowStrideBits, rc.getColorSpace());

		double[] yCbCr = null;

		LongRational[] coef = tiffOptions.getYCbCrCoefficients();
		if (coef != null) {
			yCbCr = new double[coef.length];
			for (int i = 0; i < coef.length; i++) {
				yCbCr[i] = coef[i].doubleValue();
			}
		}

		this.setCoefficients(yCbCr);
	}

	private void setCoefficients(double[] yCbCrC) {
		if (yCbCrC != null) {
			if (yCbCrC.length != 3) {
				throw new CodedException(StringUtil.format(
					"Invalid length of yCbCrCoefficients={0}. The lenght must be equal to 3.",
					yCbCrC.length));
			}

			cRed = yCbCrC[0];
			cGreen = yCbCrC[1];
			cBlue = yCbCrC[2];
		}

		buildTable();
	}

	/// <summary>
	/// build the lookup table.
	/// </summary>
	private void buildTable() {
		// With the default weights, crk = 1.402 and cbk = 1.772. cbg and crg divide by cGreen, so
		// a cGreen of 0 gives infinite factors.
		double crk = (2 - 2 * cRed);
		double cbk = (2 - 2 * cBlue);
		double cbg = cBlue * cbk / cGreen;
		double crg = cRed * crk / cGreen;
		lookupTable = new int[TABLE_SIZE];

		for (int i = 0; i < RANGE_256; i++) {
			// Pass-through sections hold i << 16, which is i itself in 16.16 fixed point.
			lookupTable[ZERO_OFFSET + i] = ((i) << (16 + 0));
			lookupTable[GREEN_TABLE_OFFSET + i] = ((i) << (16 + 0));
			lookupTable[BLUE_TABLE_OFFSET + i] = ((i) << (16 + 0));
			// Chroma sections are centered on 128, so i = 128 yields 0. With the defaults, i = 255
			// gives 127 × about 91882, which is roughly 178 after dropping 16 bits.
			lookupTable[CB_TABLE_OFFSET + i] = (((toFixedPoint(crk)) * (i - CHROMA_BIAS)));
			// With the default weights, cbg ≈ 0.114 × 1.772 / 0.587 ≈ 0.344 and crg ≈ 0.299 ×
			// 1.402 / 0.587 ≈ 0.714. Both are negated because they subtract from green.
			lookupTable[CR_TABLE_OFFSET + i] = (-((toFixedPoint(cbg))) * (i - CHROMA_BIAS));
			lookupTable[CB_NEG_TABLE_OFFSET + i] = (-((toFixedPoint(crg))) * (i - CHROMA_BIAS));
			lookupTable[CR_NEG_TABLE_OFFSET + i] = ((toFixedPoint(cbk)) * (i - CHROMA_BIAS));
		}
	}

	/// <summary>
	/// Converts a double value to a fixed int value.
	/// </summary>
	/// <param name="n">The double value.</param>
	/// <returns>The fixed int value.</returns>
	private static int toFixedPoint(double n) {
		// Adding 0.5 before conversion rounds positive factors to the nearest integer. The sign is
		// applied after rounding.
		return TypeUtil.toInt(n * FIXED_POINT_ONE + 0.5, 14);
	}
}
