package com.aspose.nodejs.barcode.internal.exception;

/**
 * An error in an arithmetic, casting or conversion operation; like the Java one it is not a
 * SystemException2, so handlers of the two stay apart.
 */
public class ArithmeticException extends java.lang.ArithmeticException {

    public ArithmeticException() {
        super("Overflow or underflow in the arithmetic operation.");
    }

    public ArithmeticException(String message) {
        super(message);
    }

    public ArithmeticException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
