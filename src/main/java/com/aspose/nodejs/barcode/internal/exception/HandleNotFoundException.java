/*
 * ApplicationException2 subclass for a named handle that does not exist. The no-argument form uses
 * a fixed message, and the others forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class HandleNotFoundException extends ApplicationException2 {
    public HandleNotFoundException() {
        super("No handle of the given name exists.");
    }

    public HandleNotFoundException(String message) {
        super(message);
    }

    public HandleNotFoundException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }

}
