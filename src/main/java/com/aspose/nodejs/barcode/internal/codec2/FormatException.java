/*
 * A CodecException subtype that hands its message, and an optional SystemException2 inner
 * exception, straight to the parent constructors.
 */
package com.aspose.nodejs.barcode.internal.codec2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

/**
 * FormatException
 */
public class FormatException extends CodecException {

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message,  SystemException2 innerException) {
        super(message, innerException);
    }

}
