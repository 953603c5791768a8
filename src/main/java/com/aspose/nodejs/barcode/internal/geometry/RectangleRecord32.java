package com.aspose.nodejs.barcode.internal.geometry;

/**
 * Declares record type 32 and reuses the four-int layout of RectBase unchanged.
 */
public final class RectangleRecord32 extends RectBase
{
	@Override
	public int getType()
	{
		return 32;
	}
}
