package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
 * Unlike most classes here, the cause constructor accepts only a SystemException2, not any
 * Throwable.
 */
@ApiAnnotation
public class CultureNotFoundException extends SystemException {
    // Initializes a new instance with the default message.
    public CultureNotFoundException() {
        super("The assembly does not contain the resources for the required culture.");
    }

    // Initializes a new instance with a specified error message.
    public CultureNotFoundException(String message) {
        super(message);
    }

    // Initializes a new instance using the specified error message and inner exception.
    public CultureNotFoundException(String message, SystemException2 innerException) {
        super(message, innerException);
    }
}
