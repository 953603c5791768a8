/*
 * A subtype of InvalidFormatException, and through it XmpException, whose constructors pass the
 * message and optional RuntimeException cause straight up.
 */
package com.aspose.nodejs.barcode.internal.my;

import com.aspose.nodejs.barcode.internal.mx.InvalidFormatException;

public class TagFormatException extends InvalidFormatException {
    public TagFormatException(String message) {
        super(message);
    }

    public TagFormatException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
