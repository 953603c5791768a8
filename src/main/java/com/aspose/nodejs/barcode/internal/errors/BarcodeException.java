package com.aspose.nodejs.barcode.internal.errors;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class BarcodeException extends SystemException2 {
    // Constructing this exception always raises a plain SystemException2 instead.
    public BarcodeException(String message) {
        throw new SystemException2(message);
    }
}
