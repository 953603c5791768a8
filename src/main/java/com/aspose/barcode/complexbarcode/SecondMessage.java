package com.aspose.barcode.complexbarcode;

/**
 * Base class for Second messages
 */
public abstract class SecondMessage
{
	/**
	 * PostalMaxiCode places this text after its primary message.
	 */
	public abstract String getText();
}
