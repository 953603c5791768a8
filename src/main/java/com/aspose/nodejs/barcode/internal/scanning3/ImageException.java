/*
 * A CodecException subtype whose constructors forward a message, and an optional SystemException2
 * inner exception, to the parent.
 */
package com.aspose.nodejs.barcode.internal.scanning3;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;

/**
 * ImageException
 */
public class ImageException extends CodecException {

    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message,  SystemException2 innerException) {
        super(message, innerException);
    }

}
