/*
 * Keeps a table of PointF entries with a count stored apart from the array, so the two can differ
 * unless callers keep them in step.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

public final class ColorTable  extends Placeholder  {

	private int count;
	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	}

	private PointF[] entries;
	public final PointF[] getEntries()
	{
		return entries;
	}
	public final void setEntries(PointF[] value)
	{
		entries = value;
	}
}
