/*
 * A CodecException that can hold an integer error code next to its message; the code can be given
 * with a custom message or alone, in which case the message comes from the code.
 */
package com.aspose.nodejs.barcode.internal.scanning3;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;
import com.aspose.nodejs.barcode.internal.codes.ErrorCode;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;

/**
 * CodeException
 */
public class CodeException extends CodecException {

    /**
     * Stays 0 unless one of the two int constructors sets it, so getCode returns 0 for the
     * message-only forms.
     */
    private int code;

    public CodeException(String message) {
        super(message);
    }

    public CodeException( String message,  SystemException2 innerException) {
        super(message, innerException);
    }

    /**
     * Keeps the caller's message as given; the code is stored but not used to build any text.
     */
    public CodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    // The message is the name of the given error code value.
    public CodeException(int code) {
        super(EnumFormatter.toName(ErrorCode.class, code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
