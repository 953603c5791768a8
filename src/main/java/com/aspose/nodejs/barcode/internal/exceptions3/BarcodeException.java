package com.aspose.nodejs.barcode.internal.exceptions3;

import com.aspose.nodejs.barcode.internal.mx.ProcessingException;

/**
 *	Base exception of this package
 */
public class BarcodeException extends ProcessingException
{

	/**
	 *	Initializes instance of the BarcodeException class
	 *
	 *	@param message exception message
	 */
	public BarcodeException(String message)
	{
		super(message);
	}

	/**
	 * Only a RuntimeException can be attached as the cause, and it is passed to
	 * ProcessingException unchanged.
	 */
	public BarcodeException(String message, RuntimeException exc)
	{
		super(message, exc);
	}
}
