/*
 * Exception for failed reads or writes of protected memory, built on SystemException. The
 * no-argument constructor supplies a fixed default message, and the others pass the message and
 * cause straight through.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class AccessViolationException extends SystemException {

    private static final long serialVersionUID = 940686292534665546L;

    private static final String defaultMessage =
            "Attempted to read or write protected memory. This is often an indication that other memory is corrupt.";

    public AccessViolationException() {
        super(defaultMessage);
    }

    public AccessViolationException(String message) {
        super(message);
    }

    public AccessViolationException(String message, Throwable cause) {
        super(message, cause);
    }

}
