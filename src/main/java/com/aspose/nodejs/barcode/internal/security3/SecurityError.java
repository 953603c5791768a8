package com.aspose.nodejs.barcode.internal.security3;

/**
* Represents a security error.
*/
public class SecurityError extends com.aspose.nodejs.barcode.internal.exception.SystemException
{
	/**
	* Initializes a new instance of the {@link SecurityError} class.
	*/
	public SecurityError()
	{
		// The parameterless form supplies a fixed text instead of an empty message.
		super("Security error.");
	}
	
	/**
	* Initializes a new instance of the {@link SecurityError} class.
	*
	* @param message The message.
	*/
	public SecurityError(String message)
	{
		super(message);
	}
}
