/*
 * ApplicationException2 subclass wrapping a failure thrown by an invoked target.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class TargetInvocationException extends ApplicationException2 {
    private static final String defaultMessage = "Exception has been thrown by the target of an invocation.";

    public TargetInvocationException() {
        super(defaultMessage);
    }

    public TargetInvocationException(String message) {
        super(message);
    }

    /**
     * Uses the default message and keeps the throwable as the cause, so getCause returns the
     * target's own exception.
     */
    public TargetInvocationException(Throwable exception) {this(defaultMessage, exception);}

    public TargetInvocationException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }
}
