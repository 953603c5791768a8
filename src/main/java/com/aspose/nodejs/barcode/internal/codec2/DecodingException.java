/*
 * A CodecException subtype that carries a message and an optional SystemException2 inner
 * exception, and offers no Throwable-cause constructor, unlike its parent.
 */
package com.aspose.nodejs.barcode.internal.codec2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

/**
 * DecodingException
 */
public class DecodingException extends CodecException {

    public DecodingException(String message) {
        super(message);
    }

    public DecodingException(String message, SystemException2 innerException) {
        super(message, innerException);
    }

}
