/*
 * Base of the symbology settings classes, so each of their objects also carries these four values.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeType;

/**
 * What every symbology encoder reads: the type, whether invalid codetext throws instead of being
 * filtered, whether the checksum is always shown and the checksum mode.
 */
public class BarcodeSettings
{
	/**
	 * Null until set, either through the setter or the four-argument constructor.
	 */
	private EncodeType symbology;
	private boolean validationEnabled;
	private boolean checksumAlwaysShown;
	private EnableChecksum checksumMode = EnableChecksum.DEFAULT;

	/**
	 * Leaves symbology null, both flags false and the checksum mode at DEFAULT, for the setters to
	 * fill in.
	 */
	public BarcodeSettings()
	{
	}

	/**
	 * Assigns all four values as given, so unlike the no-argument form it leaves checksumMode null
	 * if null is passed.
	 */
	public BarcodeSettings(EncodeType symbology, boolean validationEnabled, boolean checksumAlwaysShown, EnableChecksum checksumMode)
	{
		this.symbology = symbology;
		this.validationEnabled = validationEnabled;
		this.checksumAlwaysShown = checksumAlwaysShown;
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

	public boolean isChecksumAlwaysShown()
	{
		return checksumAlwaysShown;
	}

	public void setChecksumAlwaysShown(boolean value)
	{
		checksumAlwaysShown = value;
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
