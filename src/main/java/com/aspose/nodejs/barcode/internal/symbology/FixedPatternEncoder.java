package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

/**
 * DataLogic 2 of 5: the digits of Matrix 2 of 5 between its own start (two narrow bars) and stop
 * (a wide and a narrow bar) patterns, with no check digit.
 */
public class FixedPatternEncoder extends PostalBarsEncoder
{
	public FixedPatternEncoder(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	protected String startPattern()
	{
		return "1010";
	}

	@Override
	protected String stopPattern()
	{
		return "201";
	}
}
