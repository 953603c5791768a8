/*
 * An EncodingException subtype that forwards its message, and an optional SystemException2 inner
 * exception, to the parent constructors.
 */
package com.aspose.nodejs.barcode.internal.encoding5;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.EncodingException;

public class ConverterException extends EncodingException {

    public ConverterException( String message ) {
        super( message );
    }

    public ConverterException( String message,  SystemException2 innerException ){
        super( message, innerException );
    }

}
