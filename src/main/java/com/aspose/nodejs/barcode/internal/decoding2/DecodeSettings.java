/*
 * Holds the X-dimension and ratio defaults shared by the one-dimensional readers, along with
 * static helpers that build run-value segments. One helper puts a fixed segment's values in front
 * of every list entry and another puts them after. A third concatenates every pair drawn from two
 * lists. The paired positions are packed into one index by computeIndex, and splitCoordinates
 * splits such an index back into two parts by division and remainder.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

// Base settings of the one-dimensional barcode readers.
abstract class DecodeSettings extends BarcodeReaderBase
{
	/********************************************************************************** 
	 * PUBLIC PROPERTIES: THE ATTRIBUTES AND THEIR DEFAULT VALUES.
	**********************************************************************************/
	public  float 	minXDimension   = 0.5f;
	// The X-dimension chosen from the decode options.
	public  float  	xDimension;
	public  float  	maxRatio        = 6.0f;
	public boolean 		scanEnabled     = true;    

	// Initializes the X-dimension from the decode options.
	protected DecodeSettings(DecodeOptions decodeCnt)
	{
		if (null != decodeCnt)
		{
			// When decodeCnt is null, or the no-argument constructor is used, xDimension keeps the
			// field default 0.0f. Any mode other than the three named ones falls to 1.75f.
			switch (decodeCnt.xDimensionMode)
			{
			case SMALL: xDimension = 0.9f; break;
			case LARGE: xDimension = 3.0f; break;
			case USE_MINIMAL_X_DIMENSION: xDimension = decodeCnt.minimalXDimension; break;
			default:  xDimension = 1.75f; break;
			}
		}
	}

	protected DecodeSettings()
	{

	}

	/**
	 * Each offset becomes both key and value, so a lookup by offset returns that same offset.
	 */
	protected static ActiveSet<Integer,Integer> toIntMap(int[] startOffsetBase)
	{    
		ActiveSet<Integer,Integer> result = new ActiveSet<Integer,Integer>();

		for (int n = 0; n < startOffsetBase.length; n += 1)
		{
			result.put(startOffsetBase[n], startOffsetBase[n]);
		}

		return result;
	}

	protected static List<ZebraSegment> prependSegment(ZebraSegment pair, List<ZebraSegment> concat)
	{
		List<ZebraSegment> ret = new ArrayList<ZebraSegment>();
		for (int m = 0; m < concat.size(); m += 1)
		{
			ZebraSegment pair2 = concat.get(m);
			// The new position is the sum of both positions, and the fixed segment's values come
			// first.
			int position = pair2.position + pair.position;
			byte[] values = new byte[pair2.values.length + pair.values.length];
			int valOffset = 0;
			System.arraycopy(pair.values, 0, values, valOffset, pair.values.length);
			valOffset += pair.values.length;
			System.arraycopy(pair2.values, 0, values, valOffset, pair2.values.length);
			ret.add(new ZebraSegment(values, position));
		}

		return ret;
	}

	protected static List<ZebraSegment> appendSegment(ZebraSegment pair, List<ZebraSegment> concat)
	{
		List<ZebraSegment> ret = new ArrayList<ZebraSegment>();
		for (int m = 0; m < concat.size(); m += 1)
		{
			ZebraSegment pair2 = concat.get(m);
			// Positions add up as in prependSegment, but here the fixed segment's values go after
			// each list entry's values.
			int position = pair2.position + pair.position;
			byte[] values = new byte[pair2.values.length + pair.values.length];
			int valOffset = 0;
			System.arraycopy(pair2.values, 0, values, valOffset, pair2.values.length);
			valOffset += pair2.values.length;
			System.arraycopy(pair.values, 0, values, valOffset, pair.values.length);
			ret.add(new ZebraSegment(values, position));
		}

		return ret;
	}

	protected static List<ZebraSegment> crossProduct(List<ZebraSegment> set1, List<ZebraSegment> set2, int modulus, int shift)
	{
		List<ZebraSegment> temp     = new ArrayList<ZebraSegment>();
		// The result holds set1.size() * set2.size() segments, ordered by set1 first, with each
		// set1 entry's values ahead of each set2 entry's values.
		for (int m = 0; m < set1.size(); m += 1)
		{
			ZebraSegment c1 = set1.get(m);
			for (int k = 0; k < set2.size(); k += 1)
			{
				ZebraSegment c2 = set2.get(k);
				byte[] concat = new byte[c1.values.length + c2.values.length];

				System.arraycopy(c1.values, 0, concat, 0, c1.values.length);
				System.arraycopy(c2.values, 0, concat, c1.values.length, c2.values.length);
				int index = (int)computeIndex(c1.position, c2.position, modulus, shift);
				temp.add(new ZebraSegment(concat, index));
			}
		}

		return temp;
	}    

	// Combines two positions into one index: k * mod + h + shift.
	public static long computeIndex(int k, int h, int mod, int shift)
	{
		// k is widened to long before the multiply, so k * mod cannot wrap here. Example: k=3,
		// h=2, mod=5, shift=1 gives 18.
		return ((long) k * mod + h + shift);
	}

	public static Pair<Integer, Integer> splitCoordinates(long cell, int m3, int m2)
	{
		long cell2 = cell;
		// A zero m2 skips the wrap step. Otherwise a cell below m2 yields null, and a larger cell
		// is reduced modulo m2.
		if (0 != m2)
		{
			if (cell < m2)
			{
				return null;
			}
			else
			{
				cell2 = cell % m2;
			}
		}

		// Example: cell=17, m3=5, m2=0 gives (3, 2), which undoes computeIndex(3, 2, 5, 0).
		int k2 = (int)(cell2 / m3);
		int n2 = (int)(cell2 % m3);
		return new Pair<Integer,Integer>(k2, n2);
	}

}
