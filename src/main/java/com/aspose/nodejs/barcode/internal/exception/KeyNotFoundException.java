package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
 * The exception that is thrown when the key specified for accessing an element in a collection does not match any
 * key in the collection.
 * 
 */
@ApiAnnotation
public class KeyNotFoundException extends SystemException
{
	/**
	 * Initializes a new instance of the KeyNotFoundException class.
	 */
	public KeyNotFoundException()
	{
		// The default text names no key. To show the missing key in the message, use the message
		// constructor.
		super("The given key was not present in the dictionary.");
	}

	/**
	 * Initializes a new instance of the KeyNotFoundException class with a specified error message.
	 */
	public KeyNotFoundException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the KeyNotFoundException class with a specified error message and a reference to the
	 * inner exception that is the cause of this exception.
	 */
	public KeyNotFoundException(String message, java.lang.Throwable innerException)
	{
		// The message is used as given, and the cause stays available through getCause.
		super(message, innerException);
	}

}
