/*
 * An InvalidFormatException subtype, and so an XmpException, whose two constructors forward a
 * message and an optional RuntimeException cause unchanged.
 */
package com.aspose.nodejs.barcode.internal.my;

import com.aspose.nodejs.barcode.internal.mx.InvalidFormatException;

public class HeaderFormatException extends InvalidFormatException {
    public HeaderFormatException(String message) {
        super(message);
    }

    public HeaderFormatException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
