package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
* Invalid cryptography exception.
*/
@ApiAnnotation
public class CryptographicException extends SystemException
{
	private static final String DEFAULT_MESSAGE10 = "Error occurred during a cryptographic operation.";

	/**
	 * Initializes a new instance of the {@link CryptographicException} class.
	*/
	public CryptographicException()
	{
		super(DEFAULT_MESSAGE10);
	}

	public CryptographicException(int error)
	{
	}

	/**
	 * Initializes a new instance of the {@link CryptographicException} class with a specified Msg.
	 * @param message
	 */
	public CryptographicException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the {@link CryptographicException} class with a specified Msg, innerException.
	 * @param message
	 * @param innerException
	 */	
	public CryptographicException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Initializes a new instance of the {@link CryptographicException} class with a specified Msg, arg.
	 * @param format
	 * @param arg0
	 */
	public CryptographicException(String format, String arg0)
	{
		// Here the second string is an argument for the template, not a name. For example, "Bad
		// key {0}" with "x" gives "Bad key x".
		super(StringUtil.format(format, new Object[] {arg0}));
	}
}
