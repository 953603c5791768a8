/*
 * A SystemException2 subtype with a single message-only constructor.
 */
package com.aspose.nodejs.barcode.internal.mx;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class ValueException extends SystemException2 {
    public ValueException(String message) {
        super(message);
    }
}
