/*
 * The parent of this package's conversion, index, format and XMP-structure exceptions. Unlike
 * those, it accepts any Throwable as a cause.
 */
package com.aspose.nodejs.barcode.internal.mx;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class XmpException extends SystemException2 {
    public XmpException(String message) {
        super(message);
    }

    public XmpException(String message, Throwable cause) {
        super(message, cause);
    }
}
