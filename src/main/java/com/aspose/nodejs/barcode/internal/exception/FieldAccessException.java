package com.aspose.nodejs.barcode.internal.exception;

/**
* The exception that is thrown when an invalid attempt is made to access a private or protected field inside a class.
*/
public class FieldAccessException extends MemberAccessException
{
	/**
	 * Initializes a new instance of the FieldAccessException class with default properties.
	 */
	public FieldAccessException()
	{
		super("The caller does not have permission to access this field.");
	}

	/**
	 * Initializes a new instance of the FieldAccessException class with a specified error message.
	 * @param message
	 */
	public FieldAccessException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the FieldAccessException class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 * @param message
	 * @param inner
	 */
	public FieldAccessException(String message, SystemException2 inner)
	{
		// The cause must be a SystemException2 here, unlike the Throwable most sibling classes
		// accept.
		super(message, inner);
	}
}
