package com.aspose.nodejs.barcode.internal.scanning;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;

import java.util.Comparator;

/**
 * Raw Comparator that orders GridPoint objects by row only, so points in the same row compare as
 * equal. Any other argument type fails the cast with ClassCastException.
 */
public class PointRowComparator implements Comparator
{
	public int compareRows(GridPoint a, GridPoint b)
	{
		return IntFormatter.compare(a.row, b.row);
	}

	@Override
	public int compare(Object x, Object y)
	{
		return this.compareRows((GridPoint)x, (GridPoint)y);
	}
}
