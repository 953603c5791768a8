/*
 * Stores the DotCode options beside the inherited shared fields, each through a getter and setter
 * that make no check. Encode mode starts at AUTO, ECI at ECIEncodings.UTF8 and reader
 * initialization at false.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.ECIEncodings;

/**
 * Settings of the DotCode encoders.
 */
public class DotCodeSettings extends BarcodeSettings
{
	private DotCodeEncodeMode encodeMode = DotCodeEncodeMode.AUTO;
	private int eciEncoding = ECIEncodings.UTF8;
	private boolean readerInitialization;
	/**
	 * These four ints start at -1 rather than 0, the start value the other settings classes give
	 * their counts and sizes; code reading them sees -1 until a setter runs.
	 */
	private int barcodeId = -1;
	private int barcodesCount = -1;
	private int rows = -1;
	private int columns = -1;

	public DotCodeEncodeMode getEncodeMode()
	{
		return encodeMode;
	}

	public void setEncodeMode(DotCodeEncodeMode value)
	{
		encodeMode = value;
	}

	public int getEciEncoding()
	{
		return eciEncoding;
	}

	public void setEciEncoding(int value)
	{
		eciEncoding = value;
	}

	public boolean isReaderInitialization()
	{
		return readerInitialization;
	}

	public void setReaderInitialization(boolean value)
	{
		readerInitialization = value;
	}

	public int getBarcodeId()
	{
		return barcodeId;
	}

	public void setBarcodeId(int value)
	{
		barcodeId = value;
	}

	public int getBarcodesCount()
	{
		return barcodesCount;
	}

	public void setBarcodesCount(int value)
	{
		barcodesCount = value;
	}

	public int getRows()
	{
		return rows;
	}

	public void setRows(int value)
	{
		rows = value;
	}

	public int getColumns()
	{
		return columns;
	}

	public void setColumns(int value)
	{
		columns = value;
	}
}
