package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
 * Signals a thread in the wrong state for the requested call. The cause constructor accepts only a
 * SystemException2.
 */
@ApiAnnotation
public class ThreadStateException extends SystemException
{
	/**
	 * Initializes a new instance of the ThreadStateException class.
	 */
	public ThreadStateException()
	{
		super("Thread State Error");
	}

	/**
	 * Initializes a new instance of the ThreadStateException class with a specified error message.
    */
    public ThreadStateException(String message)
    {
		super(message);
	}

	/**
	 * Initializes a new instance of the ThreadStateException class with a specified error message and a reference to the
	 * inner exception that is the cause of this exception.
    */
    public ThreadStateException(String message, SystemException2 innerException)
    {
		super(message, innerException);
	}
}
