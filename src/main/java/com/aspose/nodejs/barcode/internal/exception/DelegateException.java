package com.aspose.nodejs.barcode.internal.exception;

/**
 * The cause constructor accepts only a SystemException2. Any other Throwable has to be wrapped
 * before it can be passed as the cause.
 */
public final class DelegateException extends SystemException
{

	// Initializes a new instance with the default message.
	public DelegateException()
	{
		super("This operation cannot be performed with the specified delagates.");
	}

	// Initializes a new instance with the specified exception message.
	public DelegateException(String message)
	{
		super(message);
	}

	// Initializes a new instance with the specified exception message and inner exception.
	public DelegateException(String message, SystemException2 innerException)
	{
		super(message, innerException);
	}
}
