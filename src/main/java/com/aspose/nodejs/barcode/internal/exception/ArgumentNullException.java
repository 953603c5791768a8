package com.aspose.nodejs.barcode.internal.exception;

/**
* <p>The exception that is thrown when a method is passed a null argument that it cannot process.</p>
*/
public class ArgumentNullException extends ArgumentException
{
	private static final long SERIAL_VERSION_ID = 5987983183809659938L;
	private static final String DEFAULT_MESSAGE6 = "Value cannot be null.";

	/**
	* <p>Default constructor.</p>
	*/
	public ArgumentNullException()
	{
		super(DEFAULT_MESSAGE6);
	}

	/**
	* <p>Contructor expects the name of the parameter that was null.</p>
	* @param paramName - the parameter name.
	*/
	public ArgumentNullException(String paramName)
	{
		// The single string is the parameter name, not the message; the default text is used as
		// the message.
		super(DEFAULT_MESSAGE6, paramName);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param s - the Message.
	* @param thr - the Throwable.
	*/
	public ArgumentNullException(String s, Throwable thr)
	{
		super(s, thr);
	}

	public ArgumentNullException(String paramName, String message)
	{
		// The two strings are swapped when passed on, because the parent takes the message first.
		super(message, paramName);
	}
}
