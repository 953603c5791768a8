package com.aspose.nodejs.barcode.internal.exception;

/**
 * Thrown on reads past the end of a stream. It extends IOException2, so code that catches general
 * I/O errors handles it too.
 */
public class EndOfStreamException extends IOException2
{
	private static final String DEFAULT_MESSAGE12 = "Attempted to read past the end of the stream.";

	/**
	* <p>Default constructor.</p>
	*/
	public EndOfStreamException()
	{
		super(DEFAULT_MESSAGE12);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param s - the Message.
	*/
	public EndOfStreamException(String s)
	{
		super(s);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param s - the Message.
	* @param thr - the Throwable.
	*/
	public EndOfStreamException(String s, Throwable thr)
	{
		super(s, thr);
	}
}
