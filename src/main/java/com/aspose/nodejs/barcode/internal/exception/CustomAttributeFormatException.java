package com.aspose.nodejs.barcode.internal.exception;

/**
 * A kind of InvalidFormatException, so handlers for that class also catch it.
 */
public class CustomAttributeFormatException extends InvalidFormatException
{
	public CustomAttributeFormatException()
	{
		super("Binary format of the specified custom attribute was invalid.");
	}

	public CustomAttributeFormatException(String s)
	{
		super(s);
	}

	public CustomAttributeFormatException(String s, Throwable thr)
	{
		super(s, thr);
	}
}
