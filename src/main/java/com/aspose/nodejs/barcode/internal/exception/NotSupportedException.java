/*
 * Unsupported-operation exception built on java.lang.UnsupportedOperationException, so handlers
 * for that type also catch it. Its cause constructor accepts only SystemException2.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.annotations.ExceptionAttribute;

@ExceptionAttribute
public class NotSupportedException extends java.lang.UnsupportedOperationException {
    public NotSupportedException() {
        super("Specified method is not supported.");
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, SystemException2 innerException) {
        super(message, innerException);
    }
}
