/*
 * Cast-failure exception built on ClassCastException rather than SystemException, so existing
 * ClassCastException handlers also catch it.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.annotations.ExceptionAttribute;

@ExceptionAttribute
public class InvalidCastException extends java.lang.ClassCastException {
    private static final String defaultMessage = "Specified cast is not valid.";

    public InvalidCastException() {
        super(defaultMessage);
    }

    public InvalidCastException(String message) {
        super(message);
    }

    /**
     * ClassCastException has no constructor that takes a cause, so the cause is attached with
     * initCause; getInnerException returns it.
     */
    public InvalidCastException(String message, Throwable cause) {
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return super.getCause();
    }

}
