package com.aspose.nodejs.barcode.internal.exception;

/**
 * Thrown when an element is used as a type the array cannot hold. The no-arg form uses the fixed
 * message below.
 */
public class ArrayTypeMismatchException extends SystemException
{
	private static final String DEFAULT_MESSAGE8 = "Attempted to access an element as a type incompatible with the array.";

	/**
	* <p>Default constructor.</p>
	*/
	public ArrayTypeMismatchException()
	{
		super(DEFAULT_MESSAGE8);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param s - the Message.
	*/
	public ArrayTypeMismatchException(String s)
	{
		super(s);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param s - the Message.
	* @param thr - the Throwable.
	*/
	public ArrayTypeMismatchException(String s, Throwable thr)
	{
		super(s, thr);
	}
}
