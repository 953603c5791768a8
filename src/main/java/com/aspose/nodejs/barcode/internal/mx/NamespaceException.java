/*
 * A ProcessingException subtype whose constructors pass a message and an optional RuntimeException
 * cause upward.
 */
package com.aspose.nodejs.barcode.internal.mx;

public class NamespaceException extends ProcessingException {
    public NamespaceException(String message) {
        super(message);
    }

    public NamespaceException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
