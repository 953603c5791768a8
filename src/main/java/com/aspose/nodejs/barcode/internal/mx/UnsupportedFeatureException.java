/*
 * A SystemException2 subtype that takes only a message and has no constructor for a cause.
 */
package com.aspose.nodejs.barcode.internal.mx;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class UnsupportedFeatureException extends SystemException2 {
    public UnsupportedFeatureException(String message) {
        super(message);
    }
}
