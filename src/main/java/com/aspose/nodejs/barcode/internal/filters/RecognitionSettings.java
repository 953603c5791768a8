/*
 * Extends ExtendedBarcodeResult with a public flagged marker, which the copy constructor, and so
 * copy(), carries over alongside what super(other) copies.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

class RecognitionSettings extends ExtendedBarcodeResult
{
	public boolean flagged = false;
	public RecognitionSettings()
	{
		super();
	}
	
	public RecognitionSettings(SymbologyIdentifier type, String text)
	{
		super (type, text);
	}
	
	public RecognitionSettings(RecognitionSettings other)
	{
		super(other);
		// Without this line a copy would always start with flagged false.
		flagged = other.flagged;
	}
	
	@Override
	public BarcodeResult copy()
	{
		return new RecognitionSettings(this);
	}
}
