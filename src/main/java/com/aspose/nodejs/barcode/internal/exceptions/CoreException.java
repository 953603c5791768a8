/*
 * Format exception with the same three constructor shapes as its parent: no arguments, a message,
 * or a message plus an inner SystemException2 cause; it adds no state of its own.
 */
package com.aspose.nodejs.barcode.internal.exceptions;

import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class CoreException extends InvalidFormatException {
    public CoreException() {
    }

    public CoreException(String message) {
        super(message);
    }

    public CoreException(String message, SystemException2 innerException) {
        super(message, innerException);
    }
}
