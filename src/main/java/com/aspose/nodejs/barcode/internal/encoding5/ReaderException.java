/*
 * An EncodingException subtype that passes its message, and an optional SystemException2 inner
 * exception, through to the parent constructors.
 */
package com.aspose.nodejs.barcode.internal.encoding5;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.EncodingException;

public class ReaderException extends EncodingException {

    public ReaderException( String message ) {
        super( message );
    }

    public ReaderException( String message, SystemException2 innerException ){
        super( message, innerException );
    }

}
