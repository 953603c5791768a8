package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
* used when an I/O error occurs.
*/
@ApiAnnotation
public class IOException2 extends SystemException
{
	
	/**
	 * Initializes a new instance of the {@link IOException2} class.
	*/
	public IOException2()
	{
		// The default message when none is given. Subclasses such as EndOfStreamException and
		// FileLoadException pass their own.
		super("I/O error occurred.");
	}

	/**
	 * Initializes a new instance of the {@link IOException2} class with a specified error message.
	 * @param message
	 */
	public IOException2(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the {@link IOException2} class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 * @param message
	 * @param innerException
	 */
	public IOException2(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
