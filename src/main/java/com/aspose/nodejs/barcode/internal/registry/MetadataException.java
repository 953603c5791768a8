/*
 * Base exception for metadata errors, derived from InvalidOperationException; its constructors
 * forward an optional message and cause to the parent.
 */
package com.aspose.nodejs.barcode.internal.registry;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;

public class MetadataException
	extends InvalidOperationException
{
	public MetadataException()
	{
		super();
	}
	
	public MetadataException(String message)
	{
		super(message);
	}
	
	public MetadataException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
