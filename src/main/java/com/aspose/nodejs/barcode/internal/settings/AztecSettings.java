/*
 * Holds the options an Aztec encoder is given, on top of the shared BarcodeSettings fields; every
 * setter stores its value as passed, with no range or null check, so any checking is left to
 * whoever reads them. Symbol and encode mode start at AUTO, the counts, ids, error level and ECI
 * value at 0, the file id at null and reader initialization at false.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;

/**
 * Settings of the Aztec encoders.
 */
public class AztecSettings extends BarcodeSettings
{
	private AztecSymbolMode aztecSymbolMode = AztecSymbolMode.AUTO;
	private int aztecErrorLevel;
	private int eciEncoding;
	private AztecEncodeMode aztecEncodeMode = AztecEncodeMode.AUTO;
	/**
	 * The structured-append id, count and file id are three separate fields with no link kept
	 * between them; setting one never changes the others.
	 */
	private int structuredAppendBarcodeId;
	private int structuredAppendBarcodesCount;
	/**
	 * A String here, while the Data Matrix settings keep their file id as an int.
	 */
	private String structuredAppendFileId;
	private boolean readerInitialization;
	private int layersCount;

	public AztecSymbolMode getAztecSymbolMode()
	{
		return aztecSymbolMode;
	}

	public void setAztecSymbolMode(AztecSymbolMode value)
	{
		aztecSymbolMode = value;
	}

	// error correction percentage
	public int getAztecErrorLevel()
	{
		return aztecErrorLevel;
	}

	public void setAztecErrorLevel(int value)
	{
		aztecErrorLevel = value;
	}

	public int getECIEncoding()
	{
		return eciEncoding;
	}

	public void setECIEncoding(int value)
	{
		eciEncoding = value;
	}

	public AztecEncodeMode getAztecEncodeMode()
	{
		return aztecEncodeMode;
	}

	public void setAztecEncodeMode(AztecEncodeMode value)
	{
		aztecEncodeMode = value;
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

	public String getStructuredAppendFileId()
	{
		return structuredAppendFileId;
	}

	public void setStructuredAppendFileId(String value)
	{
		structuredAppendFileId = value;
	}

	public boolean isReaderInitialization()
	{
		return readerInitialization;
	}

	public void setReaderInitialization(boolean value)
	{
		readerInitialization = value;
	}

	// 0 chooses the number of layers from the data
	public int getLayersCount()
	{
		return layersCount;
	}

	public void setLayersCount(int value)
	{
		layersCount = value;
	}
}
