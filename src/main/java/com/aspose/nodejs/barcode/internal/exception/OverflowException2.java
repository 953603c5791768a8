package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.annotations.ExceptionAttribute;

/**
* <p>The exception that is thrown when an arithmetic, casting, or conversion operation in a checked context results in an overflow.</p>
*/
@ExceptionAttribute
public class OverflowException2 extends ArithmeticException
{
	private static final String DEFAULT_MESSAGE = "Overflow or underflow in the arithmetic operation.";


	/**
	* <p>Default constructor.</p>
	*/
	public OverflowException2()
	{
		super(DEFAULT_MESSAGE);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param message - the Message.
	*/
	public OverflowException2(String message)
	{
		super(message);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param message - the Message.
	* @param thr - the Throwable.
	*/
	public OverflowException2(String message, Throwable thr)
	{
		// ArithmeticException has no constructor that takes a cause, so the cause is set with
		// initCause, which allows only one call.
		super(message);
		super.initCause(thr);
	}

	/**
	 * Mirrors SystemException2.getInnerException for this separate hierarchy.
	 */
	public Throwable getInnerException()
	{
		return getCause();
	}
}
