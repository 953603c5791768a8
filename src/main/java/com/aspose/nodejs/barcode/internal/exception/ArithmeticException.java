package com.aspose.nodejs.barcode.internal.exception;

/**
 * An error in an arithmetic, casting or conversion operation.
 */
public class ArithmeticException extends SystemException {

    public ArithmeticException() {
        super("Overflow or underflow in the arithmetic operation.");
    }

    public ArithmeticException(String message) {
        super(message);
    }

    public ArithmeticException(String message, Throwable cause) {
        super(message, cause);
    }
}
