/*
 * A CodecException subtype whose two constructors pass a message, and an optional SystemException2
 * inner exception, unchanged to the parent.
 */
package com.aspose.nodejs.barcode.internal.scanning3;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;

/**
 * ScannerException
 */
public class ScannerException extends CodecException {

    public ScannerException(String message) {
        super(message);
    }

    public ScannerException(String message,  SystemException2 innerException) {
        super(message, innerException);
    }

}
