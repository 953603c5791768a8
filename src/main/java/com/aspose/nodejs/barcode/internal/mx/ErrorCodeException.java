/*
 * An OutOfMemoryException subtype that carries a numeric error code with its message, readable and
 * changeable after construction.
 */
package com.aspose.nodejs.barcode.internal.mx;

import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;

public class ErrorCodeException extends OutOfMemoryException {
    /**
     * Stays 1 for the constructors that take no code.
     */
    private long errorCode = 1;

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(String message, RuntimeException cause) {
        super(message, cause);
    }

    public ErrorCodeException(String message, long errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Takes the code as an int, widened to long, unlike the long in the message-only overload.
     */
    public ErrorCodeException(String message, RuntimeException cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public final long getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(long value) {
        errorCode = value;
    }
}
