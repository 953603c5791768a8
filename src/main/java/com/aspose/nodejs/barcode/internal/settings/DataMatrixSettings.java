/*
 * Gathers the Data Matrix options beside the inherited shared fields; each accessor just reads or
 * writes one field with no check. Encode mode, ECC type and version start at their AUTO values and
 * the macro character at NONE, while the column, row, structured-append and ECI ints start at 0
 * and reader programming at false.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;

/**
 * Settings of the Data Matrix encoders.
 */
public class DataMatrixSettings extends BarcodeSettings
{
	private DataMatrixEncodeMode encodeMode = DataMatrixEncodeMode.AUTO;
	private DataMatrixEccType eccType = DataMatrixEccType.ECC_AUTO;
	private MacroCharacter macroCharacter = MacroCharacter.NONE;
	private DataMatrixVersion version = DataMatrixVersion.AUTO;
	/**
	 * Columns and rows are stored apart from the version field; nothing here keeps them consistent
	 * with the chosen version.
	 */
	private int columns;
	private int rows;
	private int structuredAppendBarcodeId;
	private int structuredAppendBarcodesCount;
	/**
	 * An int, unlike the String file id of the Aztec settings, so a value moved between the two
	 * needs converting.
	 */
	private int structuredAppendFileId;
	private boolean readerProgramming;
	/**
	 * Starts at 0, while the DotCode, QR and rectangular MicroQR settings start their ECI value at
	 * ECIEncodings.UTF8.
	 */
	private int eciEncoding;

	public DataMatrixEncodeMode getEncodeMode()
	{
		return encodeMode;
	}

	public void setEncodeMode(DataMatrixEncodeMode value)
	{
		encodeMode = value;
	}

	public DataMatrixEccType getEccType()
	{
		return eccType;
	}

	public void setEccType(DataMatrixEccType value)
	{
		eccType = value;
	}

	public MacroCharacter getMacroCharacter()
	{
		return macroCharacter;
	}

	public void setMacroCharacter(MacroCharacter value)
	{
		macroCharacter = value;
	}

	public DataMatrixVersion getVersion()
	{
		return version;
	}

	public void setVersion(DataMatrixVersion value)
	{
		version = value;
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

	public int getStructuredAppendBarcodeId()
	{
		return structuredAppendBarcodeId;
	}

	public void setStructuredAppendBarcodeId(int value)
	{
		structuredAppendBarcodeId = value;
	}

	public int getStructuredAppendBarcodesCount()
	{
		return structuredAppendBarcodesCount;
	}

	public void setStructuredAppendBarcodesCount(int value)
	{
		structuredAppendBarcodesCount = value;
	}

	public int getStructuredAppendFileId()
	{
		return structuredAppendFileId;
	}

	public void setStructuredAppendFileId(int value)
	{
		structuredAppendFileId = value;
	}

	public boolean isReaderProgramming()
	{
		return readerProgramming;
	}

	public void setReaderProgramming(boolean value)
	{
		readerProgramming = value;
	}

	public int getEciEncoding()
	{
		return eciEncoding;
	}

	public void setEciEncoding(int value)
	{
		eciEncoding = value;
	}
}
