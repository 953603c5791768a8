/*
 * An XmpException subtype and the parent of the header, tag and value format exceptions; its
 * constructors only forward.
 */
package com.aspose.nodejs.barcode.internal.mx;

public class InvalidFormatException extends XmpException {
    public InvalidFormatException(String message) {
        super(message);
    }

    public InvalidFormatException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
