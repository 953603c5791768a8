package com.aspose.nodejs.barcode.internal.exception;

/**
 * Shares ApplicationException2 with TargetException and TargetInvocationException, so catching
 * that parent handles all three.
 */
public class TargetParameterCountException extends ApplicationException2
{

	// Initializes a new instance with the message "Number
	// of parameters specified does not match the expected number.".
	public TargetParameterCountException()
	{
		super("Number of parameters specified does not match the expected number.");
	}

	// Initializes a new instance with the specified message.
	public TargetParameterCountException(String message)
	{
		super(message);
	}

	// Initializes a new instance with the specified message and root cause.
	public TargetParameterCountException(String message, java.lang.Throwable inner)
	{
		super(message, inner);
	}
}
