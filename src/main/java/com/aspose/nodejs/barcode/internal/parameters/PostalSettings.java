/*
 * Holds the Codabar encoder's options as three mutable fields with plain getters and setters that
 * store values without checks.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarSymbol;

/**
 * Settings of the Codabar encoder: the checksum mode and the start and stop symbols.
 */
public class PostalSettings extends com.aspose.nodejs.barcode.internal.settings.BarcodeSettings
{
	private CodabarChecksumMode codabarChecksumMode = CodabarChecksumMode.MOD_16;
	/**
	 * Start and stop symbols are short codes from the CodabarSymbol constants, not an enum; both
	 * start as A.
	 */
	private short startSymbol = CodabarSymbol.A;
	private short stopSymbol = CodabarSymbol.A;

	public CodabarChecksumMode getCodabarChecksumMode()
	{
		return codabarChecksumMode;
	}

	public void setCodabarChecksumMode(CodabarChecksumMode value)
	{
		codabarChecksumMode = value;
	}

	public short getStartSymbol()
	{
		return startSymbol;
	}

	/**
	 * Start and stop are set separately, so nothing here keeps them equal.
	 */
	public void setStartSymbol(short value)
	{
		startSymbol = value;
	}

	public short getStopSymbol()
	{
		return stopSymbol;
	}

	public void setStopSymbol(short value)
	{
		stopSymbol = value;
	}
}
