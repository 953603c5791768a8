/*
 * MemberAccessException specialisation for method access failures. The no-argument form uses a
 * fixed message, and the others forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class MethodAccessException extends MemberAccessException {

    public MethodAccessException() {
        super("Cannot access method.");
    }

    public MethodAccessException(String message) {
        super(message);
    }

    public MethodAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
