package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
 * Only the no-argument constructor supplies fixed text. The cause form takes a SystemException2
 * rather than any Throwable.
 */
@ApiAnnotation
public class ThreadInterruptedException extends SystemException
{
	/**
	 * Initializes a new instance of the ThreadInterruptedException class.
     */
    public ThreadInterruptedException()
    {
		super("Thread interrupted");
	}

	/**
	 * Initializes a new instance of the ThreadInterruptedException class with a specified error message.
     */
    public ThreadInterruptedException(String message)
    {
		super(message);
	}

	/**
	 * Initializes a new instance of the ThreadInterruptedException class with a specified error message and a reference
	 * to the inner exception that is the cause of this exception.
    */
    public ThreadInterruptedException(String message, SystemException2 innerException)
    {
		super(message, innerException);
	}
}
