package com.aspose.nodejs.barcode.internal.geometry;

/**
 * Declares record type 31 and reuses the four-int layout of RectBase unchanged.
 */
public final class RectangleRecord31 extends RectBase
{
	@Override
	public int getType()
	{
		return 31;
	}
}
