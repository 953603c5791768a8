/*
 * Metadata exception subtype for invalid metadata; its message and cause constructors pass
 * straight to the base class.
 */
package com.aspose.nodejs.barcode.internal.registry;

public class InvalidMetadataException
	extends MetadataException
{
	public InvalidMetadataException()
	{
	}
	
	public InvalidMetadataException(String message)
	{
		super(message);
	}
	
	public InvalidMetadataException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
