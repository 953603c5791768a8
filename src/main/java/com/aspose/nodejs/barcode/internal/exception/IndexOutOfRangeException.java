/*
 * SystemException subclass for array indexes outside the bounds. The no-argument constructor uses
 * the fixed bounds message, and the others forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class IndexOutOfRangeException extends SystemException {
    private static final String defaultMessage = "Index was outside the bounds of the array.";

    private static final long serialVersionUID = 1L;

    public IndexOutOfRangeException() {
        super(defaultMessage);
    }

    public IndexOutOfRangeException(String message) {
        super(message);
    }

    public IndexOutOfRangeException(String message, Throwable cause) {
        super(message, cause);
    }
}
