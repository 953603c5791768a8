/*
 * An XmpException subtype whose no-argument constructor supplies a fixed default message.
 */
package com.aspose.nodejs.barcode.internal.mx;

public class InvalidXmpException extends XmpException {
    static final String DEFAULT_MESSAGE = "Invalid XMP structure";

    public InvalidXmpException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidXmpException(String message) {
        super(message);
    }

    public InvalidXmpException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
