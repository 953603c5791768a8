package com.aspose.nodejs.barcode.internal.jpeg.metrics;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;

import java.util.Iterator;

/**
 * 
 * Pixels statistics for a single component
 */
class ComponentStatistics2
{
	/**
	 * Actually self is an array of counter pairs
	 */
	private final PixelStatistics[] pixelStats;

	/**
	 * Defines component index
	 */
	private int componentIndex;
	public final int getComponentIndex()
	{
		return this.componentIndex;
	}
	private void setComponentIndex(int value)
	{
		this.componentIndex = value;
	}

	/**
	 * INITIALIZE SELF : Constructor
	 */
	public ComponentStatistics2(int count, int value)
	{
		// Entries stay null until addValue first touches their position.
		this.pixelStats = new PixelStatistics[count];
		this.setComponentIndex(value);
	}
	/**
	 * Adds value for specified pixel
	 */
	public final void addValue(double value, int pixelIndex)
	{
		if (pixelIndex >= this.pixelStats.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException("Pixel number exceeds block size");
		}
		if (this.pixelStats[pixelIndex] == null)
		{
			this.pixelStats[pixelIndex] = new PixelStatistics(pixelIndex);
		}
		this.pixelStats[pixelIndex].addValue(value);
	}
	/**
	 * Obtains counter for pixel position
	 * 
	 * @return The statistic.
	 */
	public final PixelStatistics getPixel(int pixelIndex)
	{
		if (pixelIndex >= this.pixelStats.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException("Pixel number exceeds block size");
		}
		else if (this.pixelStats[pixelIndex] == null)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException("The statistics for pixel is not ready");
		}
		else
		{
			return this.pixelStats[pixelIndex];
		}
	}
	/**
	 * Computes optimized bounds in quantized value restrictions for each pixel independently
	 * 
	 * @return The int[][].
	 */
	public final int[][] getBounds(int min, int max, int maxOverride)
	{
		// bounds[0] holds lower bounds and bounds[1] holds upper bounds, one per position. Every
		// position must have statistics.
		int[][] bounds = new int[2][];
		bounds[0] = new int[this.pixelStats.length];
		bounds[1] = new int[this.pixelStats.length];
		for (int i = 0; i < this.pixelStats.length; i++)
		{
			// The lower bound is always min, regardless of the position's data.
			bounds[0][i] = this.pixelStats[i].identity(min);
			bounds[1][i] = this.pixelStats[i].computeLimit(max, maxOverride);
			// Upper bound must not be below the lower bound
			if (bounds[1][i] < bounds[0][i])
			{
				// For example, min 4 with a computed limit of 2 gives both bounds 4.
				bounds[1][i] = bounds[0][i];
			}
		}
		return bounds;
	}
	/**
	 * Defines that every pixel contains the given number of samples
	 * 
	 * @return true, if every pixel has the given number of samples; otherwise, false.
	 */
	public final boolean matchesTotal(int count)
	{
		// Every position must have statistics. total is the position's sample count summed over
		// its histogram.
		for (PixelStatistics p : this.pixelStats)
		{
			int total = 0;
			Iterator iterator = p.getHistogram().iterator();
			try
			{
				while (iterator.hasNext())
				{
					total += ((Integer) ((KeyValuePair) iterator.next()).getValue()).intValue();
				}
			}
			finally
			{
				if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
				{
					((Disposable2) iterator).dispose();
				}
			}
			if (total != count)
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * Defines that self has the same number of samples for every pixel
	 *
	 * @return true, if is consistent; otherwise, false.
	 */
	public final boolean isConsistent()
	{
		int previous = 0;
		for (PixelStatistics p : this.pixelStats)
		{
			int total = 0;
			Iterator iterator = p.getHistogram().iterator();
			try
			{
				while (iterator.hasNext())
				{
					total += ((Integer) ((KeyValuePair) iterator.next()).getValue()).intValue();
				}
			}
			finally
			{
				if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
				{
					((Disposable2) iterator).dispose();
				}
			}
			// A position with 0 samples resets the comparison, so totals 5, 0, 7 still count as
			// consistent.
			if (previous > 0 && previous != total)
			{
				return false;
			}
			previous = total;
		}
		return true;
	}
}
