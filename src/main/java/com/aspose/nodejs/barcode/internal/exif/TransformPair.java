/*
 * Two Color2 values with read access only: the getters return copy() of each field, and the
 * copy...To methods fill a caller's object with copyFrom.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public final class TransformPair
{
	private Color2 primary = new Color2();
	private Color2 secondary = new Color2();

	public Color2 getPrimary()
	{
		return primary.copy();
	}

	public void copyPrimaryTo(Color2 c)
	{
		c.copyFrom(primary);
	}

	public Color2 getSecondary()
	{
		return secondary.copy();
	}

	public void copySecondaryTo(Color2 c)
	{
		c.copyFrom(secondary);
	}
}
