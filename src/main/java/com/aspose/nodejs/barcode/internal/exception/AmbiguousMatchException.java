/*
 * SystemException subclass for ambiguous matches. The no-argument form uses a fixed message, and
 * the others forward the message and cause unchanged.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class AmbiguousMatchException extends SystemException {

    public AmbiguousMatchException() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException(String message) {
        super(message);
    }

    public AmbiguousMatchException(String message, Throwable cause) {
        super(message, cause);
    }

}
