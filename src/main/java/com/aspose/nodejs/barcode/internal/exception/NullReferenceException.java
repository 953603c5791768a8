/*
 * Null-reference exception built on java.lang.NullPointerException, so existing
 * NullPointerException handlers catch it.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.annotations.ExceptionAttribute;

@ExceptionAttribute
public class NullReferenceException extends java.lang.NullPointerException {
    private static final String defaultMessage = "Object reference not set to an instance of an object.";

    public NullReferenceException() {
        super(defaultMessage);
    }

    public NullReferenceException(String message) {
        super(message);
    }

    /**
     * NullPointerException has no constructor that takes a cause, so the cause is attached through
     * initCause; getInnerException returns it.
     */
    public NullReferenceException(String message, Throwable cause) {
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return super.getCause();
    }
}
