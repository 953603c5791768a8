/*
 * A ProcessingException subtype that hands its message and optional RuntimeException cause to the
 * parent.
 */
package com.aspose.nodejs.barcode.internal.mx;

public class SchemaException extends ProcessingException {
    public SchemaException(String message) {
        super(message);
    }

    public SchemaException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
