package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** 
 Compute statistics (mode, median, percentile) for a collection of integers.
 
*/
public class IntStatistics
{
	/** 
	 Returns values sorted in ascending order.
	 
	 @param values
	 @return 
	*/
	public static List<Integer> sortedValues(List<Integer> values)
	{
		// The output is ascending, has the same size as the input, and repeats each value by its
		// count.
		List<Pair<Integer, Integer>> counts = countFrequencies(values);

		Collections.sort(counts, new IntStatistics.KeyComparator());

		List<Integer> results = new ArrayList<Integer>(values.size());

		for (int i = 0; i < counts.size(); i++)
		{
			Pair<Integer, Integer> entry = counts.get(i);
			for (int j = 0; j < entry.second.intValue(); j++)
			{
				results.add(entry.first);
			}
		}

		return results;
	}

	/** 
	 Return the "median" of values
	 
	 @param values
	 @return 
	*/
	public static int median(List<Integer> values)
	{
		List<Pair<Integer, Integer>> counts = countFrequencies(values);

		Collections.sort(counts, new IntStatistics.KeyComparator());

		int width = values.size();
		// Returns the first value whose cumulative count reaches (size+1)/2. For 1,2,3,4 the midpoint
		// is 2, so the result is 2.
		int midpoint = (width+1)/2;
		int accumulator = 0;

		for (int i = 0; i < counts.size(); i++)
		{
			Pair<Integer, Integer> entry = counts.get(i);

			accumulator += entry.second.intValue();

			if (midpoint <= accumulator)
				return entry.first;
		}

		// Reached only for empty input, where get(0) throws IndexOutOfBoundsException.
		return counts.get(0).first;
	}

	/** 
	 Return the value found at fraction p of the sorted values
	 
	 @param values
	 @param p Fraction of the values to take
	 
	 @return 
	*/
	public static int percentile(List<Integer> values, double p)
	{
		List<Pair<Integer, Integer>> counts = countFrequencies(values);

		Collections.sort(counts, new IntStatistics.KeyComparator());

		// The target is size*p rounded half up, clamped to 0..size. For 10 values with p 0.9 the
		// target is 9, and p 0 returns the smallest value.
		int target = (int)(values.size() * p + 0.5);

		target = Math.min(values.size(), Math.max(0, target));

		int accumulator = 0;

		for (int i = 0; i < counts.size(); i++)
		{
			Pair<Integer, Integer> entry = counts.get(i);

			accumulator += entry.second.intValue();

			if (target <= accumulator)
				return entry.first;
		}

		return counts.get(0).first;
	}

	/** 
	 Return the "mode" of values.
	 
	 @param values
	 @return 
	*/
	public static int mode(List<Integer> values)
	{
		List<Pair<Integer, Integer>> counts = countFrequencies(values);

		// Empty input throws here. Because the comparison is strict, ties keep the value seen
		// first in the input.
		Pair<Integer, Integer> m_max = counts.get(0);

		for (int i = 0; i < counts.size(); i++)
		{
			Pair<Integer, Integer> entry = counts.get(i);
			if (m_max.second.intValue() < entry.second.intValue())
				m_max = entry;
		}

		return m_max.first;
	}

	/**
	 * Returns one pair per distinct value, ordered by first occurrence. The unboxing cast throws
	 * NullPointerException for a null element.
	 */
	protected static List<Pair<Integer, Integer>> countFrequencies(List<Integer> values)
	{
		List<Pair<Integer, Integer>> counts = new ArrayList<Pair<Integer, Integer>>();

		ActiveSet<Integer, Pair<Integer, Integer>> c = new ActiveSet<Integer, Pair<Integer, Integer>>();

		for (int i = 0; i < values.size(); i++)
		{
			int value = (int)values.get(i);

			Pair<Integer, Integer> entry = null;

			boolean mContains;

                        Pair<Integer, Integer>[] generatedOutPair;
			// The map returns the same Pair object that is stored in counts, so incrementing it
			// updates the list entry.
			mContains = c.tryGetValue(value, generatedOutPair=new Pair[1]);
                        entry=generatedOutPair[0];
			if (!mContains)
			{
				entry = new Pair<Integer, Integer>(value, 0);
				counts.add(entry);
				c.setItem(value, entry);

			}

			entry.second = (int)entry.second + 1;
		}

		return counts;
	}

	/**
	 * Orders pairs by value in ascending order and ignores their counts.
	 */
	protected static class KeyComparator implements Comparator
	{
		public final int compareKeys(Pair<Integer, Integer> a, Pair<Integer, Integer> b)
		{
			return a.first.compareTo(b.first);
		}
		public int compare(Object a, Object b)
		{
			return compareKeys((Pair<Integer, Integer>)a, (Pair<Integer, Integer>)b);
		}
	}
}
