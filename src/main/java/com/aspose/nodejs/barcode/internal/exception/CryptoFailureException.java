package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
* Represents errors that occur during cryptography operations.
*/
@ApiAnnotation
public class CryptoFailureException extends CryptographicException
{
	/**
	 * Calls the parent's no-arg constructor, so the default cryptography message applies.
	 */
	public CryptoFailureException()
	{
	}

	public CryptoFailureException(String message)
	{
		super(message);
	}

	public CryptoFailureException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public CryptoFailureException(String format, String arg0)
	{
		// Formats here, then passes the result to the parent's single-string constructor, so the
		// text is formatted only once.
		super(StringUtil.format(format, new Object[] {arg0}));
	}
}
