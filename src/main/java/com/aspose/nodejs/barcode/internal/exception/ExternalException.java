package com.aspose.nodejs.barcode.internal.exception;

public class ExternalException extends SystemException
{
	private static final String DEFAULT_MESSAGE5 = "External component has thrown an exception.";

	/**
	*<p> Default constructor.</p>
	*/
	public ExternalException()
	{
		super(DEFAULT_MESSAGE5);
		super.setHResult(-2147467259);
	}

	/**
	* <p>Contructor expects ‘message’ param that indicates the exception message.</p>
	* @param s - the Message.
	*/
	public ExternalException(String s)
	{
		super(s);
		super.setHResult(-2147467259);
	}

	/**
	* <p>Constructor expects two params. The first is expected to indicate exception message and second param indicates the inner exception.</p>
	* @param s - the Message.
	* @param thr - the Throwable.
	*/
	public ExternalException(String s, Throwable thr)
	{
		super(s, thr);
		super.setHResult(-2147467259);
	}

	/**
	 * The only constructor that takes the code from the caller. All the others use the same fixed
	 * value.
	 */
	public ExternalException(String s, int errorCode)
	{
		super(s);
		super.setHResult(errorCode);
	}

	/**
	* <p>Indicates the HResult value for the exception instance.</p>
	*/
	public int getErrorCode()
	{
		// The error code and the HResult are one and the same value.
		return super.getHResult();
	}
}
