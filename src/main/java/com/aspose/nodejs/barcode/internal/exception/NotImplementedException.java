/*
 * SystemException subclass for operations with no implementation.
 * IdentityTranslationException.translate and SerializationException's serialization constructor
 * throw it. Constructors forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class NotImplementedException extends SystemException {
    private static final long serialVersionUID = 9058405329200982971L;
    private static final String resourceKey = "Arg_NotImplementedException";
    private static final String defaultMessage = "The method or operation is not implemented";

    public NotImplementedException() {
        super(defaultMessage);
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }
}
