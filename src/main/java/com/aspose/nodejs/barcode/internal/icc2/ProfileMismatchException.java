package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

/**
 * Thrown when a profile's input colour space differs from the output colour space of the stage
 * before it.
 */
@SuppressWarnings("serial")
public class ProfileMismatchException extends ApplicationException2 {
}
