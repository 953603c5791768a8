/*
 * An XmpException subtype that forwards a message, and optionally a RuntimeException cause, to its
 * parent.
 */
package com.aspose.nodejs.barcode.internal.mx;

public class ConversionException extends XmpException {
    public ConversionException(String message) {
        super(message);
    }

    public ConversionException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
