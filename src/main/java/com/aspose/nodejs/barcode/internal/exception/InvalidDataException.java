/*
 * SystemException subclass for invalid data found while decoding. The no-argument constructor uses
 * a fixed message, and the others forward the message and cause.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class InvalidDataException extends SystemException {
	private static final String resourceKey = "GenericInvalidData";
	private static final String defaultMessage = "Found invalid data while decoding";

	public InvalidDataException() {
		super(defaultMessage);
	}

	public InvalidDataException(String message) {
		super(message);
	}

	public InvalidDataException(String message, java.lang.Throwable innerException) {
		super(message, innerException);
	}
}
