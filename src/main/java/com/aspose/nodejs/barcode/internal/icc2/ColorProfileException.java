/*
 * Raised by IccProfile when the header magic does not match, or when the tag count exceeds what
 * the declared profile size can hold.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

/**
 * Exception for breaking invariant conditions or format.
 */
@SuppressWarnings("serial")
public class ColorProfileException extends ApplicationException2 {
    public ColorProfileException() {
    }

    public ColorProfileException(String message) {
        super(message);
    }
}
