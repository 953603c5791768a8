/*
 * SystemException subclass for member access failures, and base of MethodAccessException and
 * MissingMemberException. Constructors forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class MemberAccessException extends SystemException {

    public MemberAccessException() {
        super("Cannot access member.");
    }

    public MemberAccessException(String message) {
        super(message);
    }

    public MemberAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
