/*
 * Common parent of the decoding, format, length and scanning errors, taking a message with an
 * optional SystemException2 inner exception or Throwable cause.
 */
package com.aspose.nodejs.barcode.internal.codec2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class CodecException extends SystemException2
{

    public CodecException(String message){
        super(message);
    }

    public CodecException(String message, SystemException2 innerException){
        super(message, innerException);
    }
    
    public CodecException(String message, Throwable cause) {
    	super(message, cause);
    }
}
