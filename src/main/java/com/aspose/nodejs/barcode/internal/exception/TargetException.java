/*
 * ApplicationException2 subclass for attempts to invoke an invalid target. The no-argument
 * constructor uses a fixed message, and the others forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class TargetException extends ApplicationException2 {
    private static final String defaultMessage = "attempt to invoke an invalid target";

    public TargetException() {
        super(defaultMessage);
    }

    public TargetException(String message) {
        super(message);
    }

    public TargetException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }
}
