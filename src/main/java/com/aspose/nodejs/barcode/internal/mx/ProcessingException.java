/*
 * The parent of MetadataException, NamespaceException and SchemaException, forwarding a message
 * and an optional cause to SystemException2.
 */
package com.aspose.nodejs.barcode.internal.mx;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class ProcessingException extends SystemException2 {
    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
