package com.aspose.nodejs.barcode.internal.exception;

/**
* <p>Exception class for non-fatal exceptions. </p>
*/
public class ApplicationException2 extends SystemException2
{
	/**
	 * Message used by the no-arg constructor: the bare class name rather than a sentence.
	 */
	private static final String DEFAULT_MESSAGE3 = "ApplicationException";

	/**
	* <p>Default constructor.</p>
	*/
	public ApplicationException2()
	{
		super(DEFAULT_MESSAGE3);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param message
	*/
	public ApplicationException2(String message)
	{
		super(message);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.
	*/
	public ApplicationException2(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
