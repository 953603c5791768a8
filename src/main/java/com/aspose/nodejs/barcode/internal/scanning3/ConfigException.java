/*
 * A CodecException subtype whose constructors pass a message, and an optional SystemException2
 * inner exception, unchanged to the parent.
 */
package com.aspose.nodejs.barcode.internal.scanning3;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;

/**
 * ConfigException
 */
public class ConfigException extends CodecException {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message,  SystemException2 innerException) {
        super(message, innerException);
    }

}
