package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
* The exception thrown when trying to access a drive or share that is not available.
*/
@ApiAnnotation
public class DriveNotFoundException extends IOException2
{
	/**
	 * The no-arg form uses a fixed message. Being an IOException2, it is caught by I/O handlers.
	 */
	public DriveNotFoundException()
	{
		super("Attempted to access a drive that is not available.");
	}

	public DriveNotFoundException(String message)
	{
		super(message);
	}

	public DriveNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
