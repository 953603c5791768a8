/*
 * Pairs a ByteBitmap with an int array in public mutable fields, stored as given.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

public class RegionData
{
	public ByteBitmap entity;
	public int[] values;
	public RegionData(ByteBitmap entity, int[] values)
	{
		this.entity = entity;
		this.values = values;
	}
}
