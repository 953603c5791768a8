/*
 * Carries the PDF417 family options next to the inherited symbology, validation and checksum
 * fields, as plain fields read and written through unchecked accessors. Error level starts at
 * LEVEL_2 and compaction at AUTO, columns, rows and ECI at 0, and the flags at false.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.nodejs.barcode.internal.macro.Pdf417MacroData;

/**
 * Settings of the PDF417 family encoders.
 */
public class BarcodeParams extends BarcodeSettings
{
	private Pdf417ErrorLevel errorLevel = Pdf417ErrorLevel.LEVEL_2;
	private boolean compact;
	/**
	 * Columns and rows are independent ints; nothing here checks that they fit together or are
	 * non-negative.
	 */
	private int columns;
	private int rows;
	private Pdf417CompactionMode compactionMode = Pdf417CompactionMode.AUTO;
	private boolean readerInitialization;
	private boolean linked;
	private int eciEncoding;
	// Null unless the symbol carries a Macro PDF417 control block.
	private Pdf417MacroData macroData;

	public Pdf417ErrorLevel getErrorLevel()
	{
		return errorLevel;
	}

	public void setErrorLevel(Pdf417ErrorLevel value)
	{
		errorLevel = value;
	}

	public boolean isCompact()
	{
		return compact;
	}

	public void setCompact(boolean value)
	{
		compact = value;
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

	public Pdf417CompactionMode getCompactionMode()
	{
		return compactionMode;
	}

	public void setCompactionMode(Pdf417CompactionMode value)
	{
		compactionMode = value;
	}

	public boolean isReaderInitialization()
	{
		return readerInitialization;
	}

	public void setReaderInitialization(boolean value)
	{
		readerInitialization = value;
	}

	public boolean isLinked()
	{
		return linked;
	}

	public void setLinked(boolean value)
	{
		linked = value;
	}

	public int getEciEncoding()
	{
		return eciEncoding;
	}

	public void setEciEncoding(int value)
	{
		eciEncoding = value;
	}

	public Pdf417MacroData getMacroData()
	{
		return macroData;
	}

	/**
	 * Stores the reference itself, so changes the caller later makes to that macro data object
	 * show through here; passing null leaves the symbol without a control block.
	 */
	public void setMacroData(Pdf417MacroData value)
	{
		macroData = value;
	}
}
