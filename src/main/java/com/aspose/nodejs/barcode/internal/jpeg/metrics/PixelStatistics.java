package com.aspose.nodejs.barcode.internal.jpeg.metrics;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Iterator;

/**
 * 
 * Tracks statistics for individual pixel position in block
 */
class PixelStatistics
{
	/**
	 * Counter for quantized value
	 */
	private com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer> histogram;
	public final com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer> getHistogram()
	{
		return this.histogram;
	}
	private void setHistogram(com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer> value)
	{
		this.histogram = value;
	}

	/**
	 * Position in block
	 */
	private int index;
	public final int getIndex()
	{
		return this.index;
	}
	private void setIndex(int value)
	{
		this.index = value;
	}

	/**
	 * Minimum value, obtained from source
	 */
	private int minValue;
	/**
	 * Maximum value, obtained from source
	 */
	private int maxValue;

	/**
	 * INITIALIZE SELF : Constructor
	 */
	public PixelStatistics(int value)
	{
		this.setHistogram(new com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer>());
		this.setIndex(value);
		// The extreme starting values make the first added value set both minValue and maxValue.
		this.minValue = Integer.MAX_VALUE;
		this.maxValue = Integer.MIN_VALUE;
	}
	/**
	 * Adds the value.
	 * 
	 * @return The int.
	 */
	public final int addValue(double value)
	{
		// Keys are doubled values, so 1.5 is counted under key 3.
		int quant = quantize(value);
		if (this.getHistogram().containsKey(quant))
		{
			this.getHistogram().set(quant, this.getHistogram().get(quant) + 1);
		}
		else
		{
			this.getHistogram().add(quant, 1);
		}
		if (this.maxValue < quant)
		{
			this.maxValue = quant;
		}
		if (this.minValue > quant)
		{
			this.minValue = quant;
		}
		return quant;
	}
	/**
	 * Simulates quantization
	 * 
	 * @return The active set.
	 */
	public final com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer> bucketize(int bucketSize)
	{
		com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer> buckets = new com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, Integer>();
		// Each pair represents value-occurrence pair
		Iterator iterator = this.getHistogram().iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair) iterator.next();
				// Integer division of the key by the bucket width
				int currentBucket = ((Integer) pair.getKey()).intValue() / (bucketSize << 1);
				// Increase quantized not empty bucket
				if (buckets.containsKey(currentBucket))
				{
					buckets.set(currentBucket, buckets.get(currentBucket) + ((Integer) pair.getValue()).intValue());
				}
				else
				{
					// Accept the value occurrence from current pair
					buckets.add(currentBucket, (Integer) pair.getValue());
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
		return buckets;
	}
	/**
	 * Calculate center value for each bucket
	 * 
	 * @return The list.
	 */
	public final ObjectList<Double> getBucketCenters(double multiplier)
	{
		ObjectList<Double> centers = new ObjectList<Double>();
		Iterator iterator = this.getHistogram().iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair) iterator.next();
				// key / 2 restores original units, and the multiplier pushes the center away from
				// zero. Key 0 is shifted upward.
				centers.addItem(((Integer) pair.getKey()).intValue() / 2.0 + (((Integer) pair.getKey()).intValue() >= 0 ? multiplier : -multiplier));
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
		return centers;
	}
	/**
	 * Computes limit for rate table
	 * 
	 * @return The int.
	 */
	public final int computeLimit(int limit, int overrideLimit)
	{
		int lmt = limit;
		// Only position 0 is capped by overrideLimit.
		if (this.getIndex() == 0 && lmt > overrideLimit)
		{
			lmt = overrideLimit;
		}
		// Span of the observed values
		int maxQuant = com.aspose.nodejs.barcode.internal.math.MathHelper.abs(this.maxValue);
		if (this.minValue < 0)
		{
			maxQuant -= this.minValue;
		}
		if (maxQuant == 0)
		{
			// A zero span becomes 1, so the limit is at least 1 whenever lmt is at least 1.
			maxQuant++;
		}
		return lmt > maxQuant ? maxQuant : lmt;
	}
	/**
	 * Returns same value
	 * 
	 * @return The int.
	 */
	public final int identity(int input)
	{
		return input;
	}
	/**
	 * Doubles the value and converts it to an integer
	 * 
	 * @return The int.
	 */
	private int quantize(double value)
	{
		// Both branches yield 2 * value, which is rounded and returned as an int; for example, 1.5
		// becomes 3.
		return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.roundToDecimals(value >= 0 ? 2 * value : -2 * -value, 14);
	}
}
