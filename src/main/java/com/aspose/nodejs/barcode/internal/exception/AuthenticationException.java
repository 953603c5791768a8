package com.aspose.nodejs.barcode.internal.exception;

public class AuthenticationException extends SystemException
{
	public AuthenticationException()
	{
		super("Authentication exception.");
	}
	
	public AuthenticationException(String message){
		super(message);
	}
	
	/**
	 * The cause must be an Exception here, not any Throwable.
	 */
	public AuthenticationException(String message, Exception innerException){
		super(message, innerException);
	}
}
