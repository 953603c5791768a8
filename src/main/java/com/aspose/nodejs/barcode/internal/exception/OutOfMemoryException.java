/*
 * Memory-exhaustion signal built on java.lang.OutOfMemoryError. Because it is an Error rather than
 * an Exception, catch blocks for Exception do not catch it.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.annotations.ExceptionAttribute;

@ExceptionAttribute
public class OutOfMemoryException extends java.lang.OutOfMemoryError {
    private static final long serialVersionUID = 1L;

    private static final String defaultMessage = "There was not enough memory to continue the execution of the program";

    public OutOfMemoryException() {
        super(defaultMessage);
    }

    public OutOfMemoryException(String message) {
        super(message);
    }

    /**
     * OutOfMemoryError has no constructor that takes a cause, so initCause attaches it;
     * getInnerException returns it.
     */
    public OutOfMemoryException(String message, Throwable cause) {
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return super.getCause();
    }
}
