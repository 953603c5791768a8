/*
 * SystemException subclass for calls the object's current state does not allow;
 * ObjectDisposedException extends it. The no-argument form uses a default message.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class InvalidOperationException extends SystemException {

    private static final String defaultMessage = "Operation is not valid due to the current state of the object.";

    public InvalidOperationException() {
        super(defaultMessage);
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }
}
