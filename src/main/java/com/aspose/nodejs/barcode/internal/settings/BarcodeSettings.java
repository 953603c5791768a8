package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeType;

/**
 * What every symbology encoder reads: the type, whether invalid codetext throws instead of being
 * filtered, whether the checksum is always shown (isEnabled) and the checksum mode.
 */
public class BarcodeSettings
{
	private EncodeType symbology;
	private boolean validationEnabled;
	private boolean enabled;
	private EnableChecksum checksumMode = EnableChecksum.DEFAULT;

	public BarcodeSettings()
	{
	}

	public BarcodeSettings(EncodeType symbology, boolean validationEnabled, boolean enabled, EnableChecksum checksumMode)
	{
		this.symbology = symbology;
		this.validationEnabled = validationEnabled;
		this.enabled = enabled;
		this.checksumMode = checksumMode;
	}

	public EncodeType getSymbology()
	{
		return symbology;
	}

	public void setSymbology(EncodeType value)
	{
		symbology = value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public boolean isValidationEnabled()
	{
		return validationEnabled;
	}

	public void setValidationEnabled(boolean value)
	{
		validationEnabled = value;
	}

	public EnableChecksum getChecksumMode()
	{
		return checksumMode;
	}

	public void setChecksumMode(EnableChecksum value)
	{
		checksumMode = value;
	}
}
