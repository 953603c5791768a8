package com.aspose.barcode.barcoderecognition;

/**
 * Provides ReadingOptions creation outside this package.
 */
public class ReadingOptionsFactory
{
	/**
	 * Creates reading options with their defaults.
	 */
	public static ReadingOptions create()
	{
		return new ReadingOptions();
	}
}
