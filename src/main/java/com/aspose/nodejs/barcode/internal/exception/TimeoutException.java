/*
 * SystemException subclass for timeouts. Each constructor replaces the HResult set by
 * SystemException with timeoutHResult, which works only because it runs after super().
 */
package com.aspose.nodejs.barcode.internal.exception;

public class TimeoutException extends SystemException {
    private static final int timeoutHResult = 0x80131505;

    public TimeoutException() {
        super("timeout");
        super.setHResult(timeoutHResult);
    }

    public TimeoutException(String message) {
        super(message);
        super.setHResult(timeoutHResult);
    }

    public TimeoutException(String message, SystemException2 innerException) {
        super(message, innerException);
        super.setHResult(timeoutHResult);
    }
}
