package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

/**
 * Exception which state about work with profile on incorrect state.
 */
@SuppressWarnings("serial")
public class ProfileStateException extends ApplicationException2 {
    /**
     * Thrown by the ColorTransform setters once any stage has been added.
     */
    public ProfileStateException(String text) {
        super(text);
    }
}
