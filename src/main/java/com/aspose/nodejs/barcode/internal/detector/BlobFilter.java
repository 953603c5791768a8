/*
 * Selects ScanGroup results by shape and confidence. filterStrict and filterLoose keep, in input
 * order, each group that passes isStrictCandidate or isLooseCandidate. Both tests need at least
 * five candidates and left and right edges long relative to the group height, and the strict test
 * also needs a higher confidence and nearly axis-aligned corners. selectBest hands the groups to
 * ResultFilter.filterSamplesWithRatio with a ratio of 0.0, using MaxHeightSelector, which keeps
 * only the group whose bounds have the largest quad area.
 */
package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.scan3.SampleFilter;
import com.aspose.nodejs.barcode.internal.scan3.ResultFilter;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

import java.util.ArrayList;
import java.util.List;

class BlobFilter 
{
	public static List<ScanGroup> selectBest( List<ScanGroup> unions, StopCheck checker)
	{
		return ResultFilter.filterSamplesWithRatio(unions, new MaxHeightSelector(), 0.0, checker);
	}

	public static List<ScanGroup> filterStrict( List<ScanGroup> unions)
	{
		List<ScanGroup> results = new ArrayList<ScanGroup>();

		for(int i = 0; i < unions.size(); ++i)
		{
			ScanGroup union = unions.get(i);

			if (isStrictCandidate(union))
			{
				results.add(unions.get(i));
			}  
		}

		return results;
	}

public static List<ScanGroup> filterLoose( List<ScanGroup> unions)
{
	List<ScanGroup> results = new ArrayList<ScanGroup>();

	for(int i = 0; i < unions.size(); ++i)
	{
		ScanGroup union = unions.get(i);

		if (isLooseCandidate(union))
		{
			results.add(unions.get(i));
		}  
	}

	return results;
}

public static boolean isStrictCandidate( ScanGroup union)
{
	// Minimum 5 in row
	if (union.candidates.size() < 5)
		return false;

	// Min confidence of 90%
	if (union.confidence < 0.9f)
		return false;

	// Check vertical difference
	if (MathHelper.min(GeometryUtils.distance(union.bounds.topLeft, union.bounds.bottomLeft), GeometryUtils.distance(union.bounds.topRight, union.bounds.bottomRight)) < 10.0f * union.height)
		return false;

	// Check horizontal difference
	int horizontalDifference = MathHelper.max(MathHelper.abs(union.bounds.topLeft.getY() - union.bounds.topRight.getY()), MathHelper.abs(union.bounds.bottomLeft.getY() - union.bounds.bottomRight.getY()));
	int verticalDifference = MathHelper.max(MathHelper.abs(union.bounds.topLeft.getX() - union.bounds.bottomLeft.getX()), MathHelper.abs(union.bounds.topRight.getX() - union.bounds.bottomRight.getX()));

	// The limit of 2 covers both the top and bottom corners sharing a Y within 2 and the left and
	// right corners sharing an X within 2.
	if (verticalDifference > 2 || horizontalDifference > 2)
		return false;

	return true;
}

public static boolean isLooseCandidate( ScanGroup union)
{
	// Minimum 5 in row
	if (union.candidates.size() < 5)
		return false;

	// Min confidence of 72%
	if (union.confidence < 0.72f)
		return false;

	// Check vertical difference
	if (MathHelper.min(GeometryUtils.distance(union.bounds.topLeft, union.bounds.bottomLeft), GeometryUtils.distance(union.bounds.topRight, union.bounds.bottomRight)) < 4.0f * union.height)
		return false;

	return true;
}
	/**
	 * Despite its name, it ranks groups by the area of their bounds quad, not by height.
	 */
	protected static class MaxHeightSelector implements SampleFilter
	{
		@Override
		public List<ScanGroup> filterSamples(List<ScanGroup> items)
		{
			// An empty list throws here. Because the comparison is strict, the earliest of equally
			// large groups wins.
			ScanGroup optimal = items.get(0);
			double maxValue = GeometryUtils.quadArea(optimal.bounds);

			for( int i = 1 ; i < items.size() ; ++i)
			{
				ScanGroup item = items.get(i);
				double value = GeometryUtils.quadArea(item.bounds);
				if( maxValue < value)
				{
					optimal = item;
					maxValue = value;
				}
			}

			List<ScanGroup> winner = new ArrayList<ScanGroup>();
			winner.add(optimal);

			return winner;
		}
	}
}
