/*
 * Holds tuning values for multi-row readers and three abstract row-set factories that subclasses
 * must implement. SequentialBarcodeReader uses the primary set for pattern extraction and range
 * finding, and the tertiary set while growing edge rows.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

abstract class ReaderSettings extends DecodeSettings
{
	public abstract ZebraCollection primaryRowSetFactory();
	public abstract ZebraCollection secondaryRowSetFactory();
	public abstract ZebraCollection tertiaryRowSetFactory();


	protected ReaderSettings()
	{
	}


	protected ReaderSettings(DecodeOptions settings)
	{
		super(settings);

		// scanEnabled is set before the null check, so even null options leave scanning enabled.
		// The no-argument constructor leaves it at its inherited value.
		this.scanEnabled = true;

		if (null == settings)
		{
			return;
		}
	}


	protected ZebraCollection primaryRowSet = null;
	protected ZebraCollection secondaryRowSet = null;
	protected ZebraCollection tertiaryRowSet = null;
	public float threshold = 0.7f;
	public int minRows = 6;
	public float maxRatio2 = 0.75f;
	public float scoreLimit = 2.0f;
	public int maxRows = 6;
	public int rowCount = 6;
	public float confidence = 0.85f;
	public boolean enabled = false;
	public int attempts = 4;
	public int sampleStep = 6;
	public int maxCandidates = 8;
	public int minPasses = 2;
	public int passCount = 2;
	public int fallbackPasses = 1;
	public boolean useSecondPass = true;
	public int windowSize = 10;
}
