/*
 * Arithmetic-overflow exception extending OverflowException2. The no-argument form uses a fixed
 * message, and the others forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class OverflowException extends OverflowException2 {
    private static final String defaultMessage = "Arithmetic operation resulted in an overflow.";

    public OverflowException() {
        super(defaultMessage);
    }

    public OverflowException(String message) {
        super(message);
    }

    public OverflowException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }
}
