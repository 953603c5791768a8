/*
 * SystemException subclass for cancelled operations. The no-argument constructor uses a fixed
 * message, and the others pass the message and cause unchanged.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class OperationCanceledException extends SystemException {

    private static final long serialVersionUID = 6497548777785827418L;

    private static final String defaultMessage = "The operation was canceled.";

    public OperationCanceledException() {
        super(defaultMessage);
    }

    public OperationCanceledException(String message) {
        super(message);
    }

    public OperationCanceledException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }
}
