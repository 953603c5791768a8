/*
 * Extends SystemException2 directly, outside the CodecException and BarcodeException trees, so
 * catch blocks for those types will not catch it.
 */
package com.aspose.nodejs.barcode.internal.scanning3;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

/**
 * UnsupportedException
 */
public class UnsupportedException extends SystemException2 {

    public UnsupportedException(String message) {
        super(message);
    }
    
    public UnsupportedException( String message,  SystemException2 innerException) {
        super(message, innerException);
    }

}
