/*
 * Checked exception with an optional message and no cause constructor.
 */
package com.aspose.nodejs.barcode.internal.exceptions2;

public final class BarcodeException extends Exception
{
	private static final long serialVersionUID = 816045425591292947L;

	public BarcodeException(String message)
	{
		super(message);
	}

	public BarcodeException()
	{
		super();
	}
}
