/*
 * Final SystemException subclass for an aborted thread, with a fixed message.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public final class ThreadAbortException extends SystemException
{
	/**
	 * Initializes a new instance of the ThreadAbortException class.
	 */
	public ThreadAbortException()
	{
		super("Thread was being aborted");
	}

	/**
	 * Returns the data held by the current ManagedThread, not anything stored in this exception.
	 */
	public Object getExceptionState()
	{
        return com.aspose.nodejs.barcode.internal.threading.ManagedThread.current().getData();
	}

}
