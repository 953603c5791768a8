package com.aspose.nodejs.barcode.internal.settings;

/**
 * Settings of the DataBar encoders: whether the symbol is the linear part of a composite, which
 * offsets its value, whether the codetext must match the rebuilt text exactly, and the columns
 * and rows of the stacked forms.
 */
public class CodablockSettings extends BarcodeSettings
{
	private boolean linked;
	private boolean strictValidation;
	private int columns;
	private int rows;

	public boolean isLinked()
	{
		return linked;
	}

	public void setLinked(boolean value)
	{
		linked = value;
	}

	public boolean isStrictValidation()
	{
		return strictValidation;
	}

	public void setStrictValidation(boolean value)
	{
		strictValidation = value;
	}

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
