package com.aspose.nodejs.barcode.internal.colorconv;

import com.aspose.nodejs.barcode.internal.decode2.TiffCodec.RowWriter;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;

/**
 * Row writer with fixed-point lookup tables for RGB to YCbCr: nine 256-entry sections, each
 * indexed by an 8-bit sample.
 */
public abstract class YCbCrRaster extends RowWriter {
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
	protected static final int GREEN_CR_TABLE_OFFSET = RANGE_256 * 7;
	protected static final int BLUE_CB_TABLE_OFFSET = RANGE_256 * 8;
	/**
	 * 9 × 256 = 2304 entries.
	 */
	private static final int TABLE_SIZE = BLUE_CB_TABLE_OFFSET + RANGE_256;
	private static final int CHROMA_BIAS = 128;
	/**
	 * Values are 16.16 fixed point, with 1.0 stored as 65536.
	 */
	private static final int FIXED_POINT_ONE = 65536;
	protected double cRed = RED_WEIGHT;

	protected double cGreen = GREEN_WEIGHT;

	protected double cBlue = BLUE_WEIGHT;
	/// <summary>
	/// The lookup table for faster color space RGB -> YCbCr conversion.
	/// </summary>
	protected int[] lookupTable;

	/// <summary>
	/// Initializes a new instance of the <see cref="YCbCrRaster"/> class.
	/// </summary>
	/// <param name="options">Tiff images rendering options.</param>
	/// <param name="w">Width of the image.</param>
	/// <param name="h">Height of the image.</param>
	/// <param name="rowsPerStrip">The number of rows per strip.</param>
	/// <param name="bitsPerPixel">The bits per pixel.</param>
	/// <param name="yCbCrC">The ycbcr coefficients.</param>
	protected YCbCrRaster(TiffOptions options, int w, int h, int rowsPerStrip, int bitsPerPixel, double[] yCbCrC) {
		super(options, w, h, rowsPerStrip, bitsPerPixel);

		this.setCoefficients(yCbCrC);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="YCbCrRaster"/> class.
	/// </summary>
	/// <param name="width">Width of the image.</param>
	/// <param name="height">Height of the image.</param>
	/// <param name="rowsPerStrip">The number of rows per strip.</param>
	/// <param name="bitsPerPixel">The number of bits per pixel.</param>
	/// <param name="tiffOptions">Tiff images rendering options.</param>
	protected YCbCrRaster(int width, int height, int rowsPerStrip, int bitsPerPixel, TiffOptions tiffOptions) {
		super(tiffOptions, width, height, rowsPerStrip, bitsPerPixel);

		double[] yCbCr = null;

		// A null coefficient array keeps the default weights.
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
			// A null array keeps the current weights. Otherwise exactly three values (red, green,
			// blue) are required. The table is rebuilt either way.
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
		double f;
		double f2;
		double f3;
		double f4;
		double f5;
		double f6;

		// Chroma scale factors for Cb = (B − Y)/(2 − 2·cBlue) and Cr = (R − Y)/(2 − 2·cRed),
		// expanded per channel. With the defaults, f5 = 0.886/1.772 = 0.5 and f3 = 0.701/1.402 =
		// 0.5. A cRed or cBlue of 1 divides by zero.
		f = cRed / (2 - 2 * cBlue);
		f2 = cGreen / (2 - 2 * cBlue);
		f3 = (1 - (cRed)) / (2 - 2 * cRed);
		f4 = cGreen / (2 - 2 * cRed);
		f5 = (1 - cBlue) / (2 - 2 * cBlue);
		f6 = cBlue / (2 - 2 * cRed);

		lookupTable = new int[TABLE_SIZE];

		for (int i = 0; i < RANGE_256; i++) {
			// Each entry is coefficient × i in fixed point. For red, 0.299 × 65536 + 0.5 ≈ 19595.8
			// before conversion.
			lookupTable[ZERO_OFFSET + i] = toFixedPoint(cRed) * (i);
			lookupTable[GREEN_TABLE_OFFSET + i] = toFixedPoint(cGreen) * (i);
			lookupTable[BLUE_TABLE_OFFSET + i] = toFixedPoint(cBlue) * (i);
			// Cb terms sit in the CB_NEG, GREEN_CR and BLUE_CB sections. Cr terms sit in the CR,
			// CR_NEG and CB sections.
			lookupTable[CB_NEG_TABLE_OFFSET + i] = -toFixedPoint(f) * (i);
			lookupTable[GREEN_CR_TABLE_OFFSET + i] = -toFixedPoint(f2) * (i);
			// 1 << 23 is 128 × 65536, the chroma bias of 128. It is folded into one section of
			// each chroma sum, so that sum needs no separate offset.
			lookupTable[BLUE_CB_TABLE_OFFSET + i] = toFixedPoint(f5) * (i)
				+ (1 << (SHIFT_16 + SHIFT_8 - 1));
			lookupTable[CR_TABLE_OFFSET + i] = toFixedPoint(f3) * (i);
			lookupTable[CR_NEG_TABLE_OFFSET + i] = -toFixedPoint(f4) * (i);
			lookupTable[CB_TABLE_OFFSET + i] = -toFixedPoint(f6) * (i)
				+ (1 << (SHIFT_16 + SHIFT_8 - 1));
		}
	}

	/// <summary>
	/// Converts a double value to a fixed int value.
	/// </summary>
	/// <param name="n">The double value.</param>
	/// <returns>The fixed int value.</returns>
	private static int toFixedPoint(double n) {
		// Adding 0.5 before conversion rounds positive values to the nearest integer.
		return TypeUtil.toInt(n * FIXED_POINT_ONE + 0.5, 14);
	}
}
