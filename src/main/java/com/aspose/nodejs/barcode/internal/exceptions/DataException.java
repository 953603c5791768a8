/*
 * Operation exception that only forwards an optional message to InvalidOperationException and adds
 * no fields or behaviour.
 */
package com.aspose.nodejs.barcode.internal.exceptions;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class DataException extends InvalidOperationException {
    public DataException() {
    }

    public DataException(String message) {
        super(message);
    }
}
