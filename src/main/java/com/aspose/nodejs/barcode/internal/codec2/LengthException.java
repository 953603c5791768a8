/*
 * A CodecException subtype that passes its message, and an optional SystemException2 inner
 * exception, directly to the parent constructors.
 */
package com.aspose.nodejs.barcode.internal.codec2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

/**
 * LengthException
 */
public class LengthException extends CodecException {

    public LengthException(String message) {
        super(message);
    }

    public LengthException(String message, SystemException2 innerException) {
        super(message, innerException);
    }

}
