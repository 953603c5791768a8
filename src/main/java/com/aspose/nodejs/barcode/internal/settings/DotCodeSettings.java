package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.DotCodeEncodeMode;

/**
 * Settings of the DotCode encoders.
 */
public class DotCodeSettings extends BarcodeSettings
{
	private DotCodeEncodeMode encodeMode = DotCodeEncodeMode.AUTO;
	private int eciEncoding = 26;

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
}
