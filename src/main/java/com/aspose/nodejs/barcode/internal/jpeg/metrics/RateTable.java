/*
 * Keeps one integer rate for each pair of block position and quantization index. setCoefficient
 * fills the table, quantize reads a rate for each position from it, and getMaxValue and getTotal
 * summarise it. getRate derives a rate from an occurrence count through OccurrenceEntropy and
 * caches the result.
 */
package com.aspose.nodejs.barcode.internal.jpeg.metrics;

/**
 * 
 * Represents coefficients table for bits per quantized pixel value
 */
class RateTable extends com.aspose.nodejs.barcode.internal.rates.RateTableBase
{
	/**
	 * Reserved cache size for rates cache
	 */
	private static final int cacheSize = 5000;
	/**
	 * Maximum quantization value
	 */
	private final int maxQuantization;
	/**
	 * Scale value
	 */
	private final int scale;
	/**
	 * Rates cache
	*/
	private double[] rateCache;
	/**
	 * Table
	 */
	private int[][] table;

	public final int[][] getTable()
	{
		return this.table;
	}
	private void setTable(int[][] value)
	{
		this.table = value;
	}

	/**
	 * Maximum rate value
	 */
	public final int getMaxValue()
	{
		int max = 0;
		// The row count comes from SystemArray.wrap, and every row uses row 0's length, which
		// works because the constructor gives all rows the same length; a table with no positive
		// entries yields 0.
		for (int x = 0; x < com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(this.getTable(), 1, true).getEnd(0); x++)
		{
			for (int y = 0; y < this.getTable()[0].length; y++)
			{
				if (this.getTable()[x][y] > max)
				{
					max = this.getTable()[x][y];
				}
			}
		}
		return max;
	}
	/**
	 * Calculates rates sum
	 */
	public final int getTotal()
	{
		int total = 0;
		for (int x = 0; x < com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(this.getTable(), 1, true).getEnd(0); x++)
		{
			for (int y = 0; y < this.getTable()[0].length; y++)
			{
				total += this.getTable()[x][y];
			}
		}
		return total;
	}
	/**
	 * Actual number of pixels
	 */
	private int pixelCount;
	public final int getPixelCount()
	{
		return this.pixelCount;
	}
	private void setPixelCount(int value)
	{
		this.pixelCount = value;
	}

	/**
	 * INITIALIZE SELF : Constructor
	 */
	public RateTable(int count, int value, int scale)
	{
		// There are count rows, one per position, each with value zero-filled columns; count also
		// becomes pixelCount and value becomes maxQuantization.
		setTable( new int[count][]);
		for (int i = 0; i < count; i++)
		{
			getTable()[i] = new int[value];
		}
		this.setPixelCount(count);
		this.maxQuantization = value;
		this.scale = scale;
	}
	/**
	 * Calculates coefficients for quantizer and entropy weights
	 */
	public final void setCoefficient(int value, int index, double pixels)
	{
		if (value >= this.getPixelCount())
		{
			throw new com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException("Pixel number exceeds block size");
		}
		if (index > this.maxQuantization)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException("Quantization value exceeds configured maximum");
		}
		// The range check uses the raw quantization value, but storage uses its mapped index; the
		// stored rate is pixels / 64 * scale, rounded, so pixels 128 with scale 2 stores 4.
		this.getTable()[value][com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toIndex(index)] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.roundToDecimals(pixels / 64 * this.scale, 14);
	}
	/**
	 * Obtains rate for pixel and quantization value
	 * 
	 * @return The double.
	 */
	public final double getRate(int pixel, int quantization)
	{
		if (rateCache == null)
		{
			rateCache = new double[cacheSize];
			// Slot 0 records the quantization argument that the cache belongs to, and slot pixel+1
			// holds the rate for each occurrence count; slot 0 is written only once, here.
			rateCache[0] = quantization;
		}
		OccurrenceEntropy entropy = new OccurrenceEntropy(pixel, quantization);
		// Retrieve from cache
		double cached = 0;
		// The cache applies only when pixel+1 fits in the 5000 slots and slot 0 matches the
		// current quantization; otherwise the rate is computed on every call.
		boolean isCacheReady = rateCache.length > pixel + 1 && com.aspose.nodejs.barcode.internal.reflection.TypeUtil.roundToDecimals(Double.valueOf(rateCache[0]), 14) == quantization;
		if (isCacheReady)
		{
			cached = rateCache[pixel + 1];
		}
		// Calculate
		if (cached == 0)
		{
			// A zero entry counts as not yet computed, so a rate that really is 0 is recomputed on
			// each call.
			cached = computeRate(entropy);
			// Update cache if prepared
			if (isCacheReady)
			{
				rateCache[pixel + 1] = cached;
			}
		}
		return cached;
	}
	/**
	 * Quantize set of values
	 * 
	 * @return The quantized.
	 */
	public final int[] quantize(int[] quant)
	{
		int[] result = new int[quant.length];
		for (int i = 0; i < quant.length; i++)
		{
			int index = com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toIndex(quant[i]);
			// A position past pixelCount, or one whose mapped index is at least maxQuantization,
			// keeps 0 in the result.
			if (i < this.getPixelCount() && index < this.maxQuantization)
			{
				result[i] = this.getTable()[i][index];
			}
		}
		return result;
	}
}
