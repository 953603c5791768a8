/*
 * I/O error for a path that is not on the disk; each constructor passes the default text, a caller
 * message, or a message and cause to IOException2.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class UnsupportedPathException extends IOException2
{
	private static final String DEFAULT_MESSAGE11 = "Attempted to access a path that is not on the disk.";
	public UnsupportedPathException()
	{
		super(DEFAULT_MESSAGE11);
	}

	public UnsupportedPathException(String message)
	{
		super(message);
	}

	public UnsupportedPathException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
