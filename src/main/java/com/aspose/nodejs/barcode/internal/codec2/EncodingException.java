/*
 * A BarcodeException subtype with only message and SystemException2 constructors;
 * ConverterException, ReaderException and WriterException all extend it.
 */
package com.aspose.nodejs.barcode.internal.codec2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

/**
 * EncodingException
 */
public class EncodingException extends BarcodeException {

    public EncodingException( String message) {
        super(message);
    }

    public EncodingException( String message,  SystemException2 innerException) {
        super(message, innerException);
    }

}
