package com.aspose.nodejs.barcode.internal.exception;

/**
 * Subtype of AuthenticationException, so handlers that catch that type also receive this one. It
 * adds no state.
 */
public class InvalidCredentialsException extends AuthenticationException {

    // Initializes a new instance with the default message.
    public InvalidCredentialsException() {
        super("Invalid credentials exception.");
    }

    // Initializes a new instance with the specified message.
    public InvalidCredentialsException(String message) {
        super(message);
    }

    // Initializes a new instance with the specified message and inner exception.
    public InvalidCredentialsException(String message, Exception exception) {
        super(message, exception);
    }
}
