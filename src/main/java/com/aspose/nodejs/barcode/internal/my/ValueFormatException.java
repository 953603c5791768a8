/*
 * Extends InvalidFormatException, and thus XmpException, with two constructors that only forward a
 * message and an optional RuntimeException cause.
 */
package com.aspose.nodejs.barcode.internal.my;

import com.aspose.nodejs.barcode.internal.mx.InvalidFormatException;

public class ValueFormatException extends InvalidFormatException {
    public ValueFormatException(String message) {
        super(message);
    }

    public ValueFormatException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
