/*
 * Extends ColorPipeline so that double-precision transforms are memoized. Each distinct input
 * array, compared by content, is transformed once by the base pipeline and the output is stored in
 * a HashMap. Later calls with equal input copy the stored result into the target instead. Float
 * transforms go straight to the base class and are not cached.
 */
package com.aspose.nodejs.barcode.internal.imageutils;

import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TransformCache extends ColorPipeline
{
	// map key comparing double arrays by content
	private static class DoubleArrayKey
	{
		private DoubleArrayKey(double[] values)
		{
            // The input is copied so that later changes to the caller's array cannot alter a key
            // already stored in the map.
            this.values = new double[values.length];
            System.arraycopy(values, 0, this.values, 0, values.length);
		}

        public double[] values;

		@Override
		public boolean equals(Object o)
		{
            if (this == o)
            {
                return true;
            }
            if (o == null || getClass() != o.getClass())
            {
                return false;
            }
            DoubleArrayKey that = (DoubleArrayKey) o;
            return Arrays.equals(values, that.values);
		}

		@Override
		public int hashCode()
		{
			return Arrays.hashCode(values);
		}
	}

	private Map<DoubleArrayKey, double[]> cache = new HashMap<>();

	public TransformCache()
	{
	}

	public TransformCache(ColorProfile source, ColorProfile destination)
	{
		super(source, destination);
	}

	@Override
	public void transform(float[] source, float[] target)
	{
		super.transform(source, target);
	}

	@Override
	public void transform(double[] source, double[] target)
	{
		// results are memoized per distinct input
		DoubleArrayKey key = new DoubleArrayKey(source);
		double[] cached = cache.get(key);
		if (cached == null)
		{
			super.transform(source, target);
            double[] cachedData = new double[target.length];
            // The result is copied as well, so a caller that reuses or modifies its target array
            // does not change the cached value.
            System.arraycopy(target, 0, cachedData, 0, target.length);
            cache.put(key, cachedData);
		}
		else
		{
            // Only cached.length elements are written; for example, a cached 3-element result
            // fills target positions 0 to 2 and leaves the rest untouched.
            System.arraycopy(cached, 0, target, 0, cached.length);
		}
	}
}
