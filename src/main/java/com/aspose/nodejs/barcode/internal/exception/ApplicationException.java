/*
 * Extends InvalidFormatException with constructors that forward nothing, a message, or a message
 * and cause directly to the superclass.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class  ApplicationException extends InvalidFormatException {
    public ApplicationException() {
        super();
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

}
