package com.aspose.nodejs.barcode.internal.grid;

/**
 * Row and column pair, set only through the constructor.
 */
public class GridCell
{
	public int row = 0;
	public int column = 0;

	public GridCell(int r, int c)
	{
		this.row = r;
		this.column = c;
	}
}
