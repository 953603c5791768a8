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
}
