package com.aspose.nodejs.barcode.internal.exception;

/**
 * Base class for format errors. CustomAttributeFormatException derives from it.
 */
public class InvalidFormatException extends SystemException
{
	private static final String DEFAULT_MESSAGE4 = "One of the identified items was in an invalid format.";

	/**
	* <p>Default constructor.</p>
	*/
	public InvalidFormatException()
	{
		super(DEFAULT_MESSAGE4);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param s - the Message.
	*/
	public InvalidFormatException(String s)
	{
		super(s);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param s - the Message.
	* @param thr - the Throwable.
	*/
	public InvalidFormatException(String s, Throwable thr)
	{
		super(s, thr);
	}
}
