/*
 * Formatted exception built from a numeric error code, optionally with a message that takes the
 * place of the text the superclass produces.
 */
package com.aspose.nodejs.barcode.internal.exceptions;

import com.aspose.nodejs.barcode.internal.exception.FormattedException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.interop.MemoryHelper;

@ApiAnnotation
public class MessageCodeException extends FormattedException {
    private String message;

    /**
     * With no code given, the error code is taken from MemoryHelper.getLastError().
     */
    public MessageCodeException() {
        super(MemoryHelper.getLastError());
    }

    public MessageCodeException(int i) {
        super(i);
    }

    public MessageCodeException(int i, String message) {
        super(i, message);
        // Only this constructor records a message, so for the other two getMessage falls back to
        // the superclass text because this field stays null.
        this.message = message;
    }

    @Override
    public int getErrorCode() {
        return super.getNativeErrorCode();
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
