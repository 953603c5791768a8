package com.aspose.nodejs.barcode.internal.exception;

/**
* <p>The exception that is thrown when an attempt to divide an integral or decimal value by zero occurs. </p>
*/
public class DivideByZeroException extends OverflowException2
{
	/**
	 * Through OverflowException2 this is an ArithmeticException, so handlers for SystemException2
	 * do not catch it.
	 */
	private static final String DEFAULT_MESSAGE = "Attempted to divide by zero.";

	/**
	* <p>Default constructor.</p>
	*/
	public DivideByZeroException()
	{
		super(DEFAULT_MESSAGE);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param s - the Message.
	*/
	public DivideByZeroException(String s)
	{
		super(s);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param s - the Message.
	* @param thr - the Throwable.
	*/
	public DivideByZeroException(String s, Throwable thr)
	{
		// The cause is attached through the parent's initCause.
		super(s, thr);
	}
}
