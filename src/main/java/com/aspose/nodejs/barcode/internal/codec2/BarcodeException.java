/*
 * Wraps a message, plus an optional SystemException2 inner exception or any Throwable cause, in an
 * exception under SystemException2 that the encoding and position errors build on.
 */
package com.aspose.nodejs.barcode.internal.codec2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class BarcodeException extends SystemException2
{

    public BarcodeException( String message)  {
        super(message);
    }

    public BarcodeException( String message,  SystemException2 innerException) {
        super(message, innerException);
    }
    
    /**
     * Accepts any Throwable as cause, not only SystemException2, and passes it unchanged to the
     * parent constructor.
     */
    public BarcodeException(String message, Throwable cause)
	{
    	super(message, cause);
	}
}
