package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.Pdf417ErrorLevel;

/**
 * Settings of the PDF417 family encoders.
 */
public class BarcodeParams extends BarcodeSettings
{
	private Pdf417ErrorLevel errorLevel = Pdf417ErrorLevel.LEVEL_2;
	private boolean compact;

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
}
