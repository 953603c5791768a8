package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
 * The cause constructor accepts only a SystemException2, so no other Throwable can be attached as
 * the cause here.
 */
@ApiAnnotation
public class SerializationException extends SystemException
{
	/**
	 * Initializes a new instance of the SerializationException class.
	 */
	public SerializationException()
	{
		// The default text covers both directions, serializing and deserializing.
		super("An error occurred during (de)serialization");
	}

	/**
	 * Initializes a new instance of the SerializationException class with a given error message.
	 */
	public SerializationException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the SerializationException class with a given error message and inner exception.
   	 */
    public SerializationException(String message, SystemException2 innerException)
    {
		super(message, innerException);
	}

    /**
     * Initializes a new instance of the SerializationException class with serialized data.
     */
	protected SerializationException(com.aspose.nodejs.barcode.internal.serialization.SerializationInfo info, com.aspose.nodejs.barcode.internal.serialization.ObjectDescriptor context)
    {
    	// Operation not supported
    	throw new NotImplementedException();
    }
}
