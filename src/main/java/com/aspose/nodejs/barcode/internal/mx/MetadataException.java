/*
 * A ProcessingException subtype forwarding a message and an optional RuntimeException cause.
 */
package com.aspose.nodejs.barcode.internal.mx;

public class MetadataException extends ProcessingException {
    public MetadataException(String message) {
        super(message);
    }

    public MetadataException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
