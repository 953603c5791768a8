/*
 * Subclass of SystemException2 whose four constructors pass a message, a cause, both or neither
 * straight to the superclass.
 */
package com.aspose.nodejs.barcode.internal.exceptions2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class RenderException extends SystemException2 {
	
	private static final long serialVersionUID = -5753333282505817425L;

	public RenderException ()
	{
		super();
	}

	public RenderException (String message)
	{
		super(message);
	}

	public RenderException (String message, Throwable cause)
	{
		super(message, cause);
	}

	public RenderException (Throwable cause)
	{
		super(cause);
	}
}
