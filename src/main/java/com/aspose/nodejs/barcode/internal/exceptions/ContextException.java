/*
 * Exception carrying a numeric code and an optional ErrorContext alongside the usual message and
 * cause.
 */
package com.aspose.nodejs.barcode.internal.exceptions;

import com.aspose.nodejs.barcode.internal.context.ErrorContext;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class ContextException extends InvalidOperationException {
    private ErrorContext context;
    /**
     * Defaults to 16, so every constructor without a code argument leaves this value, and only the
     * code-taking constructors overwrite it.
     */
    private int code = 16;

    public ContextException() {
    }

    public ContextException(String message) {
        super(message);
    }

    public ContextException(String message, RuntimeException runtimeException) {
        super(message, runtimeException);
    }

    public ContextException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ContextException(String message, RuntimeException runtimeException, int code) {
        super(message, runtimeException);
        this.code = code;
    }

    public ContextException(String message, SystemException2 systemException2, int code, ErrorContext context) {
        super(message, systemException2);
        this.code = code;
        // This is the only constructor that sets the context, so getContext returns null for an
        // exception built any other way.
        this.context = context;
    }

    public ErrorContext getContext() {
        return this.context;
    }

    public int getCode() {
        return this.code;
    }
}
