package com.aspose.nodejs.barcode.internal.settings;

/**
 * Settings of the Codablock F encoders: the Code 128 settings and the column and row counts (0
 * lets the encoder choose).
 */
public class CodablockFSettings extends Code128Settings
{
	private int columns;
	private int rows;

	public int getColumns()
	{
		return columns;
	}

	public void setColumns(int value)
	{
		columns = value;
	}

	public int getRows()
	{
		return rows;
	}

	public void setRows(int value)
	{
		rows = value;
	}
}
