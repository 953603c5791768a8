/*
 * An EncodingException subtype that hands its message, and an optional SystemException2 inner
 * exception, on to the parent constructors.
 */
package com.aspose.nodejs.barcode.internal.encoding5;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.EncodingException;

public class WriterException extends EncodingException {

    public WriterException( String message ) {
        super( message );
    }

    public WriterException( String message,  SystemException2 innerException ){
        super( message, innerException );
    }

}
