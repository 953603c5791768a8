/*
 * A CodecException subtype whose constructors hand a message, and an optional SystemException2
 * inner exception, on to the parent.
 */
package com.aspose.nodejs.barcode.internal.scanning3;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;

/**
 * SymbolException
 */
public class SymbolException extends CodecException {

    public SymbolException(String message) {
        super(message);
    }

    public SymbolException(String message,  SystemException2 innerException) {
        super(message, innerException);
    }
}
