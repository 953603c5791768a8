package com.aspose.nodejs.barcode.internal.scanning;

/**
 * Mutable row and column pair; the no-argument constructor leaves both at zero.
 */
public class GridPoint
{
	public int row = 0;
	public int column = 0;

	public GridPoint()
	{
	}

	public GridPoint(int r, int c)
	{
		this.row = r;
		this.column = c;
	}
}
