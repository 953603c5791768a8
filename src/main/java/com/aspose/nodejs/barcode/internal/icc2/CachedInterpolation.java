/*
 * Memoizes the double-precision transform of its ColorTransform base. Each distinct input array
 * goes through the base transform once, and later equal inputs get the stored output copied into
 * the caller's destination. The float overload passes straight to the base and does not use the
 * cache.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CachedInterpolation extends ColorTransform
{
	/**
	 * Keyed by array contents, not identity. Nothing in this class removes entries, so it keeps
	 * one output per distinct input seen.
	 */
	private Map<Key, double[]> cache = new HashMap<>();

	public CachedInterpolation()
		{
		}

	public CachedInterpolation(ColorProfile source, ColorProfile destination)
	{
		super(source, destination);
	}

	public void transform(float[] source, float[] destination)
	{
		super.transform(source, destination);
	}

	public void transform(double[] source, double[] destination)
	{
		// The key copies source, so a caller who reuses its input array cannot change a stored
		// key's hash.
		Key key = new Key(source);
		double[] cached = cache.get(key);
		if (cached == null)
		{
			super.transform(source, destination);

			double[] result = new double[destination.length];
			// A separate copy is stored so the cached result survives when the caller later
			// overwrites destination.
			System.arraycopy(destination, 0, result, 0, destination.length);

			cache.put(key, result);
			} else
		{
			System.arraycopy(cached, 0, destination, 0, cached.length);
			}
		}

	private static class Key
	{
		public double[] values;

		private Key(double[] source)
		{
			this.values = new double[source.length];
			System.arraycopy(source, 0, values, 0, source.length);
			}

		@Override
		public boolean equals(Object o)
		{
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			Key key = (Key)o;
			// Arrays.equals on doubles treats NaN as equal to NaN and 0.0 as different from -0.0.
			return Arrays.equals(values, key.values);
			}

		@Override
		public int hashCode()
		{
			return Arrays.hashCode(values);
			}
		}
	}
