/*
 * Barcode exception for recognition failures, carrying a generic message when none is given.
 */
package com.aspose.nodejs.barcode.internal.filters;

public class RecognitionException extends com.aspose.barcode.BarCodeException
{
	public RecognitionException(String message)
	{
		super(message);
	}

	public RecognitionException()
	{
		super("Unknown exception from recognition engine.");
	}
}
